/*
 * Robolectric tests that launch the whole AppActivity and check each module from the outside. They
 * look at what the game is sent through the JavaScript bridge (GameHost.scripts), what the SDKs
 * log under their tags, which activities and permission prompts the activity starts, and what ends
 * up on the shadow device. Every test starts from a fresh launch, so module statics and the device
 * id start over.
 */
package com.lannetor.bubblefish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        // launch() resets the module statics and gives the device a new random ANDROID_ID each
        // time.
        activity = GameHost.launch();
    }

    @Test
    public void startJoinsEveryModule() {
        // Startup alone must initialise Reyun with the app key and the channel ad_1001, and must
        // leave a READ_PHONE_STATE request as the latest permission prompt.
        assertEquals(Collections.singletonList("init YOUR_REYUN_APP_KEY ad_1001"), GameHost.logs("ReyunSdk"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
    }

    @Test
    public void deviceInfo() {
        // The ANDROID_ID is overwritten after launch, and getDeviceId is expected to read the
        // current value.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "f1sh0001");
        assertEquals("ad_1001", Utils.getChannelId());
        assertEquals("f1sh0001", Utils.getDeviceId());
        assertEquals(android.os.Build.MODEL, Utils.getDeviceType());
    }

    @Test
    public void appChecksTellTheGameWhatIsMissing() {
        assertFalse(Utils.isQQInstall());
        assertFalse(Utils.isWXInstall());
        // Each failed install check is expected to send the game one showTips script, so two
        // checks give two.
        List<String> tips = Collections.nCopies(2, "evalString Platform.getInstance().showTips(\"\");");
        assertEquals(tips, GameHost.scripts());
        GameHost.install(activity, "com.tencent.mobileqq", null);
        GameHost.install(activity, "com.tencent.mm", null);
        assertTrue(Utils.isQQInstall());
        assertTrue(Utils.isWXInstall());
        assertEquals(tips, GameHost.scripts());
    }

    @Test
    public void joinQQGroupOpensTheKeyOnlyWithQQ() {
        shadowOf(activity).clearNextStartedActivities();
        Utils.joinQQGroup("mqqapi://card/show_pslcard?key=k1");
        assertNull(shadowOf(activity).getNextStartedActivity());
        GameHost.install(activity, "com.tencent.mobileqq", null);
        Utils.joinQQGroup("mqqapi://card/show_pslcard?key=k1");
        assertEquals("mqqapi://card/show_pslcard?key=k1", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void storagePermissionAnswersTheGameWithTheShareType() {
        // Answers the startup prompt first, so that the storage request becomes the latest one.
        GameHost.answerPermissions(activity, true);
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        try {
            Utils.requestStoragePermissions("qq");
        } catch (IllegalArgumentException emptyList) {
            // Utils' own permission list is hidden, left empty here, and Android refuses an empty request
        }
        // Storage requests use request code 1, the same code the two results below are sent with.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A grant and then a denial, both for the earlier "qq" request: the game hears "1" and
        // then "0", each tagged qq.
        activity.onRequestPermissionsResult(1, new String[] {storage}, new int[] {PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(1, new String[] {storage}, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(activity.getApplication()).grantPermissions(storage);
        // Once the permission is already held, the request answers "1" straight away with the new
        // type wx, and no result has to be delivered for this third script.
        Utils.requestStoragePermissions("wx");
        assertEquals(Arrays.asList("evalString Platform.getInstance().setRequestStoragePermissions(\"1\",\"qq\");",
                "evalString Platform.getInstance().setRequestStoragePermissions(\"0\",\"qq\");",
                "evalString Platform.getInstance().setRequestStoragePermissions(\"1\",\"wx\");"), GameHost.scripts());
    }

    @Test
    public void savesPictureToGallery() throws Exception {
        File picture = GameHost.picture(activity);
        // The picture JSON needs both path and filename; this call has both and succeeds.
        assertTrue(Utils.saveTextureToLocal("{\"path\":\"" + picture + "\",\"filename\":\"fish\"}"));
        BitmapFactory.Options png = new BitmapFactory.Options();
        png.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getPath(), png);
        assertEquals("image/png 400x300", png.outMimeType + " " + png.outWidth + "x" + png.outHeight);
        assertEquals(1, activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null).getCount());
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE + " file://" + picture, scan.getAction() + " " + scan.getDataString());
        assertFalse(Utils.saveTextureToLocal("{\"path\":\"" + picture + "\"}"));
        File text = new File(activity.getCacheDir(), "note.txt");
        Files.write(text.toPath(), "no picture".getBytes());
        // A file that does not decode as a picture is refused and left unchanged.
        assertFalse(Utils.saveTextureToLocal("{\"path\":\"" + text + "\",\"filename\":\"note\"}"));
        assertEquals("no picture", new String(Files.readAllBytes(text.toPath())));
    }

    @Test
    public void vibrates() {
        Utils.setPhoneShake();
        assertEquals(200, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void pushTakesAliasAndTagsWithFreshSequences() {
        Push.setAlias("fish");
        Push.setTags(new LinkedHashSet<>(Arrays.asList("a", "b")));
        // launch() reset the sequence to 1, so the alias call is expected to carry 2 and the tags
        // call 3; the LinkedHashSet keeps a before b.
        assertEquals(Arrays.asList("setDebugMode true", "init com.lannetor.bubblefish", "setAlias sequence=2 alias=fish",
                "setTags sequence=3 tags=[a, b]"), GameHost.logs("JPushInterface"));
    }

    @Test
    public void byteDanceReportsOnlyAfterPhoneStatePermission() throws Exception {
        ByteDance.register("qq");
        // An interrupted request reaches the activity as a result with empty arrays.
        activity.onRequestPermissionsResult(0x64, new String[0], new int[0]); // the request was interrupted
        GameHost.answerPermissions(activity, false);
        // After an interrupted request and then a denied one, nothing has reached AppLog, not even
        // this login.
        ByteDance.login("qq");
        assertTrue(GameHost.logs("AppLog").isEmpty());
        // A second launch resets isInit, so this grant starts the SDK with the app id and the
        // channel.
        activity = GameHost.launch();
        GameHost.answerPermissions(activity, true);
        assertTrue(GameHost.logs("AppLog").contains("init appId=YOUR_BYTEDANCE_APP_ID channel=ad_1001 uriConfig=0 enablePlay=true"));
        ByteDance.register("qq");
        ByteDance.login("wx");
        ByteDance.purchase("{\"contentType\":\"gem\",\"contentName\":\"gems\",\"contentId\":\"g1\",\"contentNumber\":2,"
                + "\"paymentChannel\":\"alipay\",\"currency\":\"CNY\",\"currencyAmount\":6,\"isSuccess\":true}");
        // A purchase without amount, channel and the other fields is not reported, and neither is
        // the register made before the grant: only three events appear.
        ByteDance.purchase("{\"contentType\":\"gem\",\"contentName\":\"gems\",\"contentId\":\"g1\"}");
        assertEquals(Arrays.asList("onEventRegister qq true", "onEventLogin wx true",
                "onEventPurchase gem gems g1 2 alipay CNY true 6"), GameHost.logs("GameReportHelper"));
    }

    @Test
    public void reyunReports() {
        // Both calls are expected to follow the init line from startup, in this order.
        Reyun.TrackRegister("u1");
        Reyun.TrackLogin("u1");
        assertEquals(Arrays.asList("init YOUR_REYUN_APP_KEY ad_1001", "trackRegister u1", "trackLogin u1"),
                GameHost.logs("ReyunSdk"));
    }

    @Test
    public void noNotchOnThePlainPhone() {
        assertFalse(ScreenAdapter.hasNotchInScreen());
    }
}

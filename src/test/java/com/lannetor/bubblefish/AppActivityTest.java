package com.lannetor.bubblefish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Vibrator;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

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
    public void setUp() {
        activity = GameHost.launch();
    }

    @Test
    public void startJoinsEveryModule() {
        assertEquals("ad_1001", Utils.getChannelId());
        assertEquals(Collections.singletonList("init YOUR_REYUN_APP_KEY ad_1001"), GameHost.logs("ReyunSdk"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
    }

    @Test
    public void deviceInfo() {
        assertNotNull(Utils.getDeviceId());
        assertEquals(android.os.Build.MODEL, Utils.getDeviceType());
    }

    @Test
    public void appChecksTellTheGameWhatIsMissing() {
        assertFalse(Utils.isQQInstall());
        assertEquals(Collections.singletonList("evalString Platform.getInstance().showTips(\"\");"), GameHost.scripts());
        GameHost.install(activity, "com.tencent.mobileqq", null);
        GameHost.install(activity, "com.tencent.mm", null);
        assertTrue(Utils.isQQInstall());
        assertTrue(Utils.isWXInstall());
        assertEquals(1, GameHost.scripts().size());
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
    public void storagePermissionAnswersTheGame() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Utils.requestStoragePermissions("wx");
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(Arrays.asList("evalString Platform.getInstance().setRequestStoragePermissions(\"1\",\"wx\");",
                "evalString Platform.getInstance().setRequestStoragePermissions(\"0\",\"wx\");"), GameHost.scripts());
    }

    @Test
    public void savesPictureToGallery() throws Exception {
        File picture = RepliesTest.picture(activity);
        assertTrue(Utils.saveTextureToLocal("{\"path\":\"" + picture + "\",\"filename\":\"fish\"}"));
        assertEquals(1, activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null).getCount());
        assertFalse(Utils.saveTextureToLocal("{\"path\":\"" + picture + "\"}"));
    }

    @Test
    public void vibratesAndFindsNoNotch() {
        Utils.setPhoneShake();
        assertEquals(200, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        assertFalse(ScreenAdapter.hasNotchInScreen());
    }

    @Test
    public void pushTakesAliasAndTagsWithFreshSequences() {
        Push.setAlias("fish");
        Push.setTags(new LinkedHashSet<>(Arrays.asList("a", "b")));
        java.util.List<String> logs = GameHost.logs("JPushInterface");
        assertTrue(logs.get(logs.size() - 2).matches("setAlias sequence=\\d+ alias=fish"));
        int alias = Integer.parseInt(logs.get(logs.size() - 2).replaceAll("\\D+(\\d+).*", "$1"));
        assertEquals("setTags sequence=" + (alias + 1) + " tags=[a, b]", logs.get(logs.size() - 1));
    }

    @Test
    public void byteDanceReportsOnlyAfterPhoneStatePermission() throws Exception {
        // a new process: an earlier test's grant is forgotten
        java.lang.reflect.Field isInit = ByteDance.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.set(null, false);
        ByteDance.register("qq");
        assertTrue(GameHost.logs("GameReportHelper").isEmpty());
        GameHost.answerPermissions(activity, true);
        ByteDance.register("qq");
        ByteDance.login("wx");
        ByteDance.purchase("{\"contentType\":\"gem\",\"contentName\":\"gems\",\"contentId\":\"g1\",\"contentNumber\":2,"
                + "\"paymentChannel\":\"alipay\",\"currency\":\"CNY\",\"currencyAmount\":6,\"isSuccess\":true}");
        assertEquals(Arrays.asList("onEventRegister qq true", "onEventLogin wx true",
                "onEventPurchase gem gems g1 2 alipay CNY true 6"), GameHost.logs("GameReportHelper"));
    }

    @Test
    public void reyunReports() {
        Reyun.TrackRegister("u1");
        Reyun.TrackLogin("u1");
        assertEquals(Arrays.asList("init YOUR_REYUN_APP_KEY ad_1001", "trackRegister u1", "trackLogin u1"),
                GameHost.logs("ReyunSdk"));
    }
}

/*
 * Each line of the calls file is either an engine-style call to a static module method or a phone
 * event: an installed app, a permission answer, an activity result, a WeChat reply, or a wait.
 * After each line the main looper is drained, new activities, prompts and vibration are reported,
 * and the looper clock moves on. The static helpers also serve AppActivityTest and AutoUpdateTest
 * for launching, answering prompts, waiting and reading logs.
 */
package com.lannetor.bubblefish;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import com.lannetor.bubblefish.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The README's start command: Robolectric stands in for the phone, this runner for the game. It launches
 * AppActivity, then runs the calls file named by -Dcalls, one line a call, and prints what comes back.
 * Not one of the tests: `mvn -q test -Dtest=GameHost -Dcalls=calls.txt`.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    /**
     * Set by run(); play() and report() act on it.
     */
    private AppActivity activity;
    /**
     * The last prompt already printed, compared by identity so that each prompt is reported once.
     */
    private ShadowActivity.PermissionsRequest lastRequest;

    /** Sets the phone up as a real one is, and launches the app as a new process: the modules' statics start over. */
    static AppActivity launch() throws ReflectiveOperationException {
        // Each row is a class, a static field and a start value; writing them by reflection mimics
        // a fresh process, since statics otherwise survive between launches in one JVM.
        Object[][] starts = {{ByteDance.class, "isInit", false}, {Push.class, "sequence", 1}};
        for (Object[] start : starts) {
            Field field = ((Class<?>) start[0]).getDeclaredField((String) start[1]);
            field.setAccessible(true);
            field.set(null, start[2]);
        }
        // External storage is mounted and 90,000 of 100,000 blocks are free on the files
        // directory, so the app sees usable storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 100000, 90000, 90000);
        // These permissions are granted up front, as install-time permissions are on a phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.VIBRATE, com.lannetor.bubblefish.Manifest.permission.JPUSH_MESSAGE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                Long.toHexString(new Random().nextLong()));
        // setup() runs create, start and resume, so every module's init has run by the time this
        // returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The phone gets an app, with its meta-data. */
    static void install(Activity activity, String packageName, Bundle metaData) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = metaData;
        // Registered with the shadow package manager so that later lookups by package name find
        // it; metaData may be null.
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /** A 400x300 PNG picture, as the game saves a screenshot. */
    static File picture(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the app's pending permission request through the activity, as the user would. */
    static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission gets the same answer.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting first makes checkSelfPermission agree with the answer the activity is about
            // to receive.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // The "@android:requestPermissions:" key routes the result, as the framework does, to the
        // activity's onRequestPermissionsResult with the original request code.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, answer);
    }

    /** What the game has received, and what was logged under a tag, in order. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps entries per tag in the order they were logged; the returned list is a
        // fresh copy.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> scripts() {
        // The JavaScript bridge logs each script under this tag, so this list is what the game has
        // been sent.
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    /** Lets the app run, its main looper included. */
    static void waitFor(double seconds) throws InterruptedException {
        // For example, 0.5 s is about ten rounds; each round sleeps 50 ms so background threads
        // can progress, then runs whatever they posted to the main looper.
        for (long end = System.currentTimeMillis() + (long) (seconds * 1000); System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the app run until it is done, for some seconds at most. */
    static void waitUntil(double seconds, BooleanSupplier done) throws InterruptedException {
        // Checks ten times a second, so waitUntil(10, ...) polls at most 100 times; on timeout it
        // simply returns, and the caller's assertion reports the failure.
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            waitFor(0.1);
        }
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        activity = launch();
        report();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                // Splits the line into the command word and the rest, which may be absent.
                play(line.trim().split(" ", 2));
            } catch (Exception e) {
                // Reflection wraps the invoked method's own exception, so the cause is printed
                // when there is one.
                System.out.println("! " + (e.getCause() != null ? e.getCause() : e));
            }
            shadowOf(Looper.getMainLooper()).idle();
            report();
            // a second passes between the game's calls
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private void play(String[] words) throws Exception {
        // rest is null for a bare command; commands that split it then throw, and run() prints the
        // exception.
        String rest = words.length > 1 ? words[1] : null;
        switch (words[0]) {
            case "install":
                // For "install PKG key=value...", the pairs become the app's meta-data; with no
                // pairs, getExtras gives null.
                String[] app = rest.split(" ");
                install(activity, app[0], extras(app).getExtras());
                break;
            case "grant":
            case "deny":
                answerPermissions(activity, words[0].equals("grant"));
                break;
            case "wait":
                waitFor(Double.parseDouble(rest));
                break;
            case "result":
                String[] args = rest.split(" ");
                // For "result REQUEST RESULT key=value...", extras() drops its first element, here
                // the result code, so the pairs start at the third word.
                Intent data = extras(Arrays.copyOfRange(args, 1, args.length));
                shadowOf(activity).callOnActivityResult(Integer.parseInt(args[0]), Integer.parseInt(args[1]), data);
                break;
            case "wechat":
                String[] reply = rest.split(" ");
                wechatReplies(activity, reply[0], reply.length > 1 ? Integer.parseInt(reply[1]) : BaseResp.ErrCode.ERR_OK);
                break;
            default:
                call(words[0], rest);
        }
    }

    /** The `key=value` words after the first, as an intent's extras. */
    private static Intent extras(String[] words) {
        Intent data = new Intent();
        // Skips the first word; each pair splits at the first '=', so "k=a=b" stores "a=b" under
        // k.
        for (String pair : Arrays.copyOfRange(words, 1, words.length)) {
            String[] kv = pair.split("=", 2);
            data.putExtra(kv[0], kv[1]);
        }
        return data;
    }

    /** `wechat CODE [ERRCODE]`: WeChat's reply to a login, sent to WXEntryActivity with the SDK's own classes. */
    static void wechatReplies(Activity activity, String code, int errCode) {
        // The reply is serialised into a bundle by the SDK's own toBundle, in the form WeChat
        // would send it.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args send = new MMessageActV2.Args();
        // Aimed at WXEntryActivity in this package; the same token goes into both the args and the
        // bundle.
        send.targetPkgName = activity.getPackageName();
        send.targetClassName = WXEntryActivity.class.getName();
        send.token = "com.tencent.mm.openapi.token";
        bundle.putString("wx_token_key", send.token);
        send.bundle = bundle;
        // Under Robolectric the send only records a started activity; the intent is taken back
        // here so it can be printed and replayed.
        MMessageActV2.send(activity, send);
        Intent reply = shadowOf(activity).getNextStartedActivity();
        System.out.println("< WeChat replies: " + describe(reply));
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // report() would list the reply again
        }
        // Building WXEntryActivity with the reply runs its onCreate, which passes the intent to
        // the WeChat API and then finishes.
        Robolectric.buildActivity(WXEntryActivity.class, reply).setup();
    }

    /** `Class.method [argument]`: the engine's bridge calls a public static method with String arguments. */
    private static void call(String target, String argument) throws Exception {
        int dot = target.lastIndexOf('.');
        // The class name is relative to com.lannetor.bubblefish and split at the last dot, so
        // "Push.setAlias" names the class Push and the method setAlias.
        Class<?> module = Class.forName("com.lannetor.bubblefish." + target.substring(0, dot));
        for (Method method : module.getMethods()) {
            // The first public method with that name wins, overloads included.
            if (method.getName().equals(target.substring(dot + 1))) {
                Object[] args = new Object[method.getParameterCount()];
                // Only one-parameter methods get the argument: a Set parameter receives it split
                // at commas, so "a,b" becomes [a, b], and any other type receives the String;
                // methods with more parameters get nulls.
                if (args.length == 1) {
                    args[0] = method.getParameterTypes()[0] == Set.class
                            ? new LinkedHashSet<>(Arrays.asList(argument.split(","))) : argument;
                }
                Object value = method.invoke(null, args);
                if (method.getReturnType() != void.class) {
                    System.out.println("= " + value);
                }
                return;
            }
        }
        throw new NoSuchMethodException(target);
    }

    /** Prints what the app started: activities, permission requests, vibration. */
    private void report() {
        ShadowActivity shadow = shadowOf(activity);
        // Taking each entry removes it, so every start is printed once.
        for (ShadowActivity.IntentForResult started; (started = shadow.getNextStartedActivityForResult()) != null; ) {
            System.out.println("< started for " + started.requestCode + ": " + describe(started.intent));
        }
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null && request != lastRequest) {
            System.out.println("< asks permission " + request.requestCode + ": " + Arrays.toString(request.requestedPermissions));
        }
        lastRequest = request;
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        if (shadowOf(vibrator).isVibrating()) {
            System.out.println("< vibrates " + shadowOf(vibrator).getMilliseconds() + " ms");
        }
    }

    private static String describe(Intent intent) {
        Bundle extras = intent.getExtras();
        return intent.getAction() + " " + intent.getComponent() + " " + intent.getPackage() + " data=" + intent.getData()
                + " type=" + intent.getType() + " extras=" + (extras == null || extras.isEmpty() ? "{}" : extras);
    }
}

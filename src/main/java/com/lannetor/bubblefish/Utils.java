/*
 * Static helpers connecting the Android side of a Cocos2d-x game with its JavaScript layer. init
 * must run first: evalStringInJS, getChannelId, joinQQGroup, requestStoragePermissions and
 * setPhoneShake all dereference the stored activity and would throw NullPointerException before it
 * is set. Results go back to script as a call on Platform.getInstance(), queued on the GL thread.
 * A storage permission request saves the share type in a static field, so the later result
 * callback can send it back to script with the outcome.
 */
package com.lannetor.bubblefish;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    private static IWXAPI mWXAPI;

    private static AppActivity mActivity;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int STORAGE_PERMISSIONS_CODE = 1;

    /**
     * Share type from the most recent permission request; a newer request overwrites it, so the
     * result reports only the latest one.
     */
    private static String mShareType = "";

    /**
     * Encodes the bitmap as PNG into memory (PNG is lossless, so the quality value of 100 has no
     * effect). Recycling happens after compress has written the bytes, but the caller must not use
     * the bitmap again when needRecycle is true.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void evalStringInJS(String functionName, String... args) {
        // Each argument is wrapped in double quotes and followed by a comma, e.g. functionName
        // "showTips" with args "1","x" first builds Platform.getInstance().showTips("1","x",
        // before the trailing comma is trimmed.
        final String prefix = "Platform.getInstance()." + functionName;
        String script;
        if (args.length == 0) {
            script = prefix + "();";
        } else {
            script = prefix + "(";
            for (String arg : args) {
                script += "\"" + arg + "\",";
            }
            // Drops the final comma so the example above ends as showTips("1","x");
            script = script.substring(0, script.length() - 1);
            script += ");";
        }
        logInfo(script);
        final String finalScript = script;
        // The script engine runs on the GL thread, so evaluation is queued there and this method
        // returns before the script executes.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(finalScript);
            }
        });
    }

    public static String getChannelId() {
        return mActivity.getResources().getString(R.string.channel_id);
    }

    public static String getDeviceId() {
        // Reads ANDROID_ID through the application context rather than the activity.
        Context context = AppActivity.getContext().getApplicationContext();
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static IWXAPI getWXAPI() {
        return mWXAPI;
    }

    public static void init(AppActivity activity, IWXAPI wxApi) {
        mActivity = activity;
        mWXAPI = wxApi;
    }

    /**
     * Returns true only when a package name in the installed list matches exactly; a linear scan
     * with flag 0, so no extra package details are loaded.
     */
    public static boolean installApp(String packageName) {
        PackageManager manager = AppActivity.getContext().getPackageManager();
        List<PackageInfo> packageInfoList = manager.getInstalledPackages(0);
        if (packageInfoList == null) {
            return false;
        }
        boolean ret = false;
        for (int i = 0; i < packageInfoList.size(); i++) {
            String pn = packageInfoList.get(i).packageName;
            if (pn.equals(packageName)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Besides returning false when the package is absent, this logs a warning and calls showTips
     * in script, so callers need not report the missing app themselves.
     */
    public static boolean isQQInstall() {
        boolean ret = installApp("com.tencent.mobileqq");
        if (!ret) {
            Utils.logWarning("");
            evalStringInJS("showTips", "");

        }

        return ret;
    }

    public static boolean isWXInstall() {
        boolean ret = installApp("com.tencent.mm");
        if (!ret) {
            Utils.logWarning("");
            evalStringInJS("showTips", "");
        }

        return ret;
    }

    public static void joinQQGroup(String key) {
        Utils.logInfo("" + key);
        // isQQInstall has already shown the tip when this returns early.
        if (!isQQInstall()) {
            return;
        }

        // The intent has no action, only a data URI built from key; if startActivity throws, the
        // error is printed and nothing is reported back to script.
        Intent intent = new Intent();
        intent.setData(Uri.parse("" + key));
        try {
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logError(String log) {
        Log.e("bubblefish", log);
    }

    public static void logInfo(String log) {
        Log.i("bubblefish", log);
    }

    public static void logWarning(String log) {
        Log.w("bubblefish", log);
    }

    /**
     * Must be forwarded from the activity's permission callback; other request codes are ignored.
     * An empty grantResults array, as after a cancelled request, counts as denied and reports "0".
     */
    public static void onRequestPermissionsResult(
            int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSIONS_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    logInfo("请求权限成功");
                    evalStringInJS("setRequestStoragePermissions", "1", mShareType);
                } else {
                    logError("");
                    evalStringInJS("setRequestStoragePermissions", "0", mShareType);
                }
                break;
            default:
                break;
        }
    }

    public static void requestStoragePermissions(String shareType) {
        // Stored before the check because, when a request is needed, the answer arrives later in
        // onRequestPermissionsResult.
        mShareType = shareType;
        try {
            int permission = ContextCompat.checkSelfPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE");

            if (permission != PackageManager.PERMISSION_GRANTED) {
                logInfo("当前没有存储权限，请求存储权限");
                String[] PERMISSIONS_STORAGE = {
                };
                ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE, STORAGE_PERMISSIONS_CODE);

            } else {
                // Already granted, so "1" is reported at once with no system dialog.
                evalStringInJS("setRequestStoragePermissions", "1", mShareType);
            }
        } catch (Exception e) {
            // When the check throws, the code falls back to requesting permission, and the answer
            // still arrives through onRequestPermissionsResult.
            logInfo("");
            String[] PERMISSIONS_STORAGE = {
            };
            ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE, STORAGE_PERMISSIONS_CODE);
        }
    }

    /**
     * Expects JSON with "path" and "filename" keys. Returns false if either key is missing, the
     * image cannot be decoded, writing fails or the gallery insert fails. The image is re-encoded
     * as PNG, inserted into the media store with filename as its title, and then announced to the
     * media scanner.
     */
    public static boolean saveTextureToLocal(String json) {
        Utils.logInfo("保存图片到本地：" + json);
        String pathString;
        String true_filename;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            pathString = jsonObject.getString("path");
            true_filename = jsonObject.getString("filename");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        // 保存到本地
        Bitmap bitmap = BitmapFactory.decodeFile(pathString);
        if (bitmap == null) {
            return false;
        }
        // This is the same path the image was decoded from, so the file is overwritten with the
        // PNG output.
        File trueFile = new File(pathString);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(trueFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            logInfo("保存图片到本地成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // 保存到相册
        try {
            // If this fails, the method returns false, but the local file has already been
            // rewritten.
            MediaStore.Images.Media.insertImage(AppActivity.getContext().getApplicationContext().getContentResolver(),
                    trueFile.getAbsolutePath(), true_filename, null);

            logInfo("保存图片到相册成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        // Asks the media scanner to index the file so it appears in gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(trueFile));
        AppActivity.getContext().getApplicationContext().sendBroadcast(intent);
        return true;
    }

    public static void setPhoneShake() {
        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds; the platform requires the VIBRATE permission for this
        // call.
        vibrator.vibrate(200);
    }
}

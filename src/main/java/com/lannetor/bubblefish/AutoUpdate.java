/*
 * Downloads and installs an APK update, reporting each stage to the game's JS layer. init stores
 * the activity and starts Aria. requestInstallPermission saves the URL and either asks for storage
 * permission (API 23+) or downloads at once. The activity must forward permission results to
 * onRequestPermissionsResult, which downloads the saved URL only when both permissions are
 * granted. downloadApp keeps the ApkDownload it creates so that installApp can act on it
 * afterwards.
 */
package com.lannetor.bubblefish;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.arialyy.aria.core.Aria;
import com.lannetor.bubblefish.autoupdate.ApkDownload;
import com.lannetor.bubblefish.autoupdate.DownloadListener;

import java.util.Arrays;

import org.cocos2dx.javascript.AppActivity;

public class AutoUpdate {

    // 请求APK文件权限码
    private static final int INSTALL_APP = 0x37;

    private static AppActivity mActivity;
    private static ApkDownload ariaDownload;
    /**
     * Carries the URL across the asynchronous permission dialog; it stays empty until
     * requestInstallPermission runs.
     */
    private static String downloadUrl="";

    public static void init(AppActivity activity) {
        mActivity = activity;
        Aria.init(activity);
    }

    // 通过跳转到网页去下载APK然后安装
    public static void jumpToWebAutoUpdate(String webUrl) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(webUrl));
        mActivity.startActivity(intent);
    }

    /**
     * 申请安装APK文件的权限，根据版本动态进行申请，6.0以下默认获取
     */
    public static void requestInstallPermission(String url) {
        // Stored before the request because on API 23+ the download only starts later, inside
        // onRequestPermissionsResult.
        downloadUrl=url;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mActivity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, INSTALL_APP);
        } else {
            downloadApp(downloadUrl);
        }
    }

    /**
     * Returns true when a dialog was requested and false below API 23. It leaves downloadUrl
     * untouched, so a later grant downloads whatever URL an earlier requestInstallPermission
     * stored.
     */
    public static boolean requestPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mActivity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, INSTALL_APP);
            return true;
        }

        return false;
    }

    /**
     * 处理权限申请回调
     *
     * @param requestCode  请求码
     * @param grantResults 返回值列表
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == INSTALL_APP) {
            Utils.logWarning("权限确认grantResults:" + Arrays.toString(grantResults));
            // Results follow the order of the requested array, read then write, and both must be
            // granted. The length check covers an empty array when the dialog is dismissed.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED&&grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Utils.evalStringInJS("setAutoUpdatePermissionsSuccess");
                downloadApp(downloadUrl);
                Utils.logWarning("授予权限");
            } else {
                Utils.evalStringInJS("setAutoUpdatePermissionsDenied");
                Utils.logWarning("权限被拒绝");
            }
        }
    }

    public static void downloadApp(final String apk_url){
        Log.e("apk_url开始下载apk：",apk_url);
        // Each call replaces the previous ApkDownload, so installApp always uses the most recent
        // download.
        ariaDownload=new ApkDownload(mActivity);
        ariaDownload.download(apk_url, new DownloadListener() {
            @Override
            public void onStart() {
                Log.e("download","开始下载");
                Utils.evalStringInJS("setAutoUpdateStart");
            }

            @Override
            public void onProgress(int progress) {
                String pg=String.valueOf(progress);
                // Progress is passed to JS as a string, e.g. 42 becomes "42".
                Utils.evalStringInJS("setAutoProgress",pg);
                Log.e("progress",pg);
            }

            @Override
            public void onComplete() {
                Log.e("download","完成下载");

            }

            @Override
            public void onError() {
                Utils.evalStringInJS("setAutoUpdateError");
                Log.e("download","下载出错");
            }
        });
    }

    public static void installApp(){
        // Requires downloadApp to have run first, because ariaDownload stays null until then.
        ariaDownload.install();
    }

}

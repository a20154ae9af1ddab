/*
 * Fetches an update APK with the Aria library into one fixed file, update.apk in the app's
 * external downloads directory, and hands that file to the system installer. download() stores the
 * listener, registers this object with Aria and starts the task. Aria's start, progress, complete
 * and fail callbacks are forwarded to that listener, and Aria is unregistered once the task ends
 * either way. install() opens whatever sits at the fixed path, so it belongs after onComplete.
 */
package com.lannetor.bubblefish.autoupdate;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.lannetor.bubblefish.Utils;

import java.io.File;

import org.cocos2dx.javascript.AppActivity;

/**
 * 用Aria下载APK并安装
 */
public class ApkDownload implements DownloadTaskListener {

    private final AppActivity mActivity;
    private final File mApkFile;
    /**
     * Replaced by each download() call; every task callback reports to the most recent listener.
     */
    private DownloadListener mListener;

    public ApkDownload(AppActivity activity) {
        mActivity = activity;
        // res/xml/apk_file_path.xml 覆盖的目录
        mApkFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
    }

    public void download(String url, DownloadListener listener) {
        mListener = listener;
        // 每次更新都重新下载
        mApkFile.delete();
        // Registration comes before create() so the task's first callbacks already reach this
        // object.
        Aria.download(this).register();
        Aria.download(this).load(url).setFilePath(mApkFile.getAbsolutePath()).ignoreFilePathOccupy().create();
    }

    public void install() {
        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mApkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        mListener.onStart();
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        mListener.onProgress(task.getPercent());
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        Aria.download(this).unRegister();
        mListener.onComplete();
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        Utils.logError("下载失败：" + e);
        Aria.download(this).unRegister();
        mListener.onError();
    }

    @Override
    public void onWait(DownloadTask task) {
    }

    @Override
    public void onPre(DownloadTask task) {
    }

    @Override
    public void onTaskPre(DownloadTask task) {
    }

    @Override
    public void onTaskResume(DownloadTask task) {
    }

    @Override
    public void onTaskStop(DownloadTask task) {
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
    }
}

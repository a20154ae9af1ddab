/*
 * Callbacks that ApkDownload forwards: start, then progress as a percent, then complete or error.
 */
package com.lannetor.bubblefish.autoupdate;

/**
 * 下载进度回调
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onComplete();

    void onError();
}

package com.tordanor.gullystar.AliCamera.Downloader;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * The stages of a file download; callers override the ones they need.
 */
public class FileDownloaderCallback {

    public void onStart(int downloadId, long soFarBytes, long totalBytes, int current) {
    }

    public void onProgress(int downloadId, long soFarBytes, long totalBytes, long current, int percentage) {
    }

    public void onFinish(int downloadId, String path) {
    }

    public void onError(BaseDownloadTask task, Throwable e) {
    }
}

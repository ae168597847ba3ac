package com.downloader;

/** STAND-IN for PRDownloader's progress listener. */
public interface OnProgressListener {
    void onProgress(Progress progress);
}

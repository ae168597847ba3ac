package com.downloader;

/** STAND-IN for PRDownloader's start listener. */
public interface OnStartOrResumeListener {
    void onStartOrResume();
}

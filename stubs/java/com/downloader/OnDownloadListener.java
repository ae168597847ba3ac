package com.downloader;

/** STAND-IN for PRDownloader's completion listener. */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}

package com.downloader;

/**
 * STAND-IN for PRDownloader (not served): downloads a URL into a folder and file name on a
 * background thread, with start, progress, completion and error callbacks on the main thread.
 */
public final class PRDownloader {

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}

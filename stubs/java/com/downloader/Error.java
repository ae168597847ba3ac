package com.downloader;

/** STAND-IN for PRDownloader's error: the server's answer or the connection failure. */
public class Error {
    private final String serverErrorMessage;

    Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    @Override
    public String toString() {
        return serverErrorMessage;
    }
}

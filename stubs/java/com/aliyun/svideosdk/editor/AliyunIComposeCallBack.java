package com.aliyun.svideosdk.editor;

/**
 * STAND-IN for the short-video SDK's compose callbacks (the SDK is not served).
 */
public interface AliyunIComposeCallBack {
    void onComposeError(int errorCode);

    void onComposeProgress(int progress);

    void onComposeCompleted();
}

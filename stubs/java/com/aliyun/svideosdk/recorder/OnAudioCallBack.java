package com.aliyun.svideosdk.recorder;

/**
 * STAND-IN for the short-video SDK's recorded-audio callback (the SDK is not served).
 */
public interface OnAudioCallBack {
    void onAudioDataBack(byte[] data, int length);
}

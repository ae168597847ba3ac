package com.aliyun.svideosdk.common.struct.recorder;

/**
 * STAND-IN for the short-video SDK's recording frame size (the SDK is not served).
 */
public class MediaInfo {
    private int videoWidth;
    private int videoHeight;

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}

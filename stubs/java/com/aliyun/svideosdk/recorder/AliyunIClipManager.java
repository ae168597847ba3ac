package com.aliyun.svideosdk.recorder;

/**
 * STAND-IN for the short-video SDK's clip limits (the SDK is not served), in ms.
 */
public class AliyunIClipManager {
    int maxDuration = Integer.MAX_VALUE;
    int minDuration;

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }
}

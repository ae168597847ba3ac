package com.aliyun.svideosdk.common.struct.common;

/**
 * STAND-IN for the short-video SDK's project clip (the SDK is not served): a video part
 * (start..end) or an image shown for a duration, in ms.
 */
public class AliyunClip {
    public String type;
    public String source;
    public long startTime;
    public long endTime;

    public long duration() {
        return endTime - startTime;
    }
}

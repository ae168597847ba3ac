package com.aliyun.svideosdk.common.struct.encoder;

/**
 * STAND-IN for the short-video SDK's encoder choices (the SDK is not served): the codec the app
 * names.
 */
public enum VideoCodecs {
    H264_HARDWARE
}

package com.aliyun.svideosdk.common.struct.common;

/**
 * STAND-IN for the short-video SDK's encoding quality levels (the SDK is not served): the levels
 * the app names.
 */
public enum VideoQuality {
    HD,
    LD
}

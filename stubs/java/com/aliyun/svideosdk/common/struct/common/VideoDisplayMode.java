package com.aliyun.svideosdk.common.struct.common;

/**
 * STAND-IN for the short-video SDK's display (scale) modes (the SDK is not served): the mode the
 * app names.
 */
public enum VideoDisplayMode {
    FILL
}

package com.aliyun.svideosdk.common.struct.recorder;

/**
 * STAND-IN for the short-video SDK's flash modes (the SDK is not served).
 */
public enum FlashType {
    OFF,
    TORCH
}

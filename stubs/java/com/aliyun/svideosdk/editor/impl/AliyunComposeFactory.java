package com.aliyun.svideosdk.editor.impl;

import com.aliyun.svideosdk.editor.AliyunIVodCompose;

/**
 * STAND-IN for the short-video SDK's composer factory (the SDK is not served).
 */
public class AliyunComposeFactory {

    public static AliyunIVodCompose createAliyunVodCompose() {
        return new AliyunIVodCompose();
    }
}

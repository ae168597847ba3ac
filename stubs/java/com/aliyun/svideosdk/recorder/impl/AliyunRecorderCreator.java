package com.aliyun.svideosdk.recorder.impl;

import android.content.Context;

import com.aliyun.svideosdk.recorder.AliyunIRecorder;

/**
 * STAND-IN for the short-video SDK's recorder factory (the SDK is not served).
 */
public class AliyunRecorderCreator {

    public static AliyunIRecorder getRecorderInstance(Context context) {
        return new AliyunIRecorder(context);
    }
}

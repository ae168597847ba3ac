package com.aliyun.svideosdk.importer.impl;

import android.content.Context;

import com.aliyun.svideosdk.importer.AliyunIImport;

/**
 * STAND-IN for the short-video SDK's importer factory (the SDK is not served).
 */
public class AliyunImportCreator {

    public static AliyunIImport getImportInstance(Context context) {
        return new AliyunIImport(context);
    }
}

package com.aliyun.common.utils;

import android.os.Environment;

/**
 * STAND-IN for the short-video SDK's device helper (the SDK is not served): free space of the
 * shared storage in bytes.
 */
public class CommonUtil {

    public static long SDFreeSize() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }
}

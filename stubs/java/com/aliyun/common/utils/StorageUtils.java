package com.aliyun.common.utils;

import android.content.Context;

import java.io.File;

/**
 * STAND-IN for the short-video SDK's storage helper (the SDK is not served): the app's files and
 * cache folders, preferring the external app folders and falling back to the internal ones.
 */
public class StorageUtils {

    public static File getFilesDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}

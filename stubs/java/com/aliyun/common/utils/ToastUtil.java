package com.aliyun.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * STAND-IN for the short-video SDK's toast helper (the SDK is not served).
 */
public class ToastUtil {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

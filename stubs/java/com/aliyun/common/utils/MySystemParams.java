package com.aliyun.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * STAND-IN for the short-video SDK's screen parameters (the SDK is not served): keeps the screen
 * size read at init.
 */
public class MySystemParams {
    private static final MySystemParams INSTANCE = new MySystemParams();
    public int screenWidth;
    public int screenHeight;

    public static MySystemParams getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}

/*
 * Reads the full display size in pixels through the display's real metrics, which take in the
 * system bar areas that ordinary metrics leave out.
 */
package com.tordanor.gullystar.AliCamera.Util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * A fresh DisplayMetrics is filled on each call, so every getter queries the display again and
     * reflects the current rotation.
     */
    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static int getRealWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    public static int getRealHeight(Context context) {
        return realMetrics(context).heightPixels;
    }
}

/*
 * Stores one int under the key beauty_level in the private preferences file named svideo; a level
 * that was never saved reads as 0.
 */
package com.tordanor.gullystar.AliCamera.recorder.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The camera's saved beauty level.
 */
public class SharedPreferenceUtils {
    private static final String BEAUTY_LEVEL = "beauty_level";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("svideo", Context.MODE_PRIVATE);
    }

    public static int getBeautyLevel(Context context) {
        return preferences(context).getInt(BEAUTY_LEVEL, 0);
    }

    public static void setBeautyLevel(Context context, int level) {
        // apply writes to disk in the background, but the next getBeautyLevel in this process sees
        // the new value at once.
        preferences(context).edit().putInt(BEAUTY_LEVEL, level).apply();
    }
}

package com.tordanor.gullystar.AliCamera.Util;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

public class LanguageUtils {

    /** Whether the app shows Chinese (the filter names then come from config.json). */
    public static boolean isCHEN(Context context) {
        return "zh".equals(ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0).getLanguage());
    }
}

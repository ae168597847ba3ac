package com.tordanor.gullystar.AliCamera.Util;

import android.content.Context;

public class LanguageUtils {

    /** Whether the app shows Chinese (the filter names then come from config.json). */
    public static boolean isCHEN(Context context) {
        return "zh".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}

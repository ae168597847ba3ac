/*
 * Passes the context and message unchanged to Commn.myToast and does nothing else.
 */
package com.tordanor.gullystar.AliCamera.Util;

import android.content.Context;

import com.tordanor.gullystar.Extras.Commn;

public class FixedToastUtils {

    public static void show(Context context, String message) {
        Commn.myToast(context, message);
    }
}

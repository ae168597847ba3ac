/*
 * Wraps one non-cancelable loading dialog: showLoadingDialog replaces any open one and looks up
 * tv_percentage, showPercentageLoading reveals that text, and hideLoadingDialog dismisses the
 * dialog. tv_percentage stays null until the first showLoadingDialog, so showPercentageLoading
 * must come after it.
 */
package com.tordanor.gullystar.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tordanor.gullystar.R;

/**
 * The loading dialog of long work (downloads, saving), with a percentage line (tv_percentage).
 */
public class CustomDialogBuilder {

    private final Context context;
    private Dialog dialog;
    public TextView tv_percentage;

    public CustomDialogBuilder(Context context) {
        this.context = context;
    }

    public void showLoadingDialog() {
        // Dismissing first means repeated calls never stack two dialogs.
        hideLoadingDialog();
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        tv_percentage = dialog.findViewById(R.id.tv_percentage);
        dialog.show();
    }

    public void showPercentageLoading() {
        tv_percentage.setVisibility(View.VISIBLE);
    }

    public void hideLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

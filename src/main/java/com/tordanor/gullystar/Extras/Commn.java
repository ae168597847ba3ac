/*
 * Holds string keys the screens share and static helpers for logging, toasts, one app-wide Volley
 * queue and one blocking progress dialog. The queue and the dialog sit in static fields, so all
 * callers share them: the queue is built and started on the first request, and showDialog replaces
 * any dialog still open.
 */
package com.tordanor.gullystar.Extras;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Shared constants (intent extras, broadcast actions, folder names, part names) and small helpers
 * for logs, toasts, the Volley queue and the loading dialog.
 */
public class Commn {

    public static final String CAMERA = "camera";
    public static final String EDITOR = "editor";
    public static final String CHOOSE_TYPE = "choose_type";
    public static final String DISMISS_SOUND_WINDOW = "dismiss_sound_window";

    public static final String SOUNDS = "Sounds";
    public static final String Videos = "Videos";
    public static final String PromoVideo = "PromoVideo";

    public static final String sound_uri = "sound_uri";
    public static final String sound_name = "sound_name";
    public static final String video_path = "post_video";

    public static final String user_id = "user_id";
    public static final String channel_name = "channel_name";
    public static final String channel_description = "channel_description";
    public static final String channel_image = "channel_image";

    public static final String tbl_vedio_id = "tbl_vedio_id";
    public static final String Video_Bitrate = "Video_Bitrate";
    public static final String Video_Resolution = "Video_Resolution";

    /**
     * Null until the first requestQueue call, then kept for the life of the process.
     */
    private static RequestQueue queue;
    private static ProgressDialog progressDialog;

    public static void commonLog(String message) {
        // Concatenating with "" logs a null message as the text "null".
        Log.e("common_log", "" + message);
    }

    public static void myToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void requestQueue(Context context, Request<?> request) {
        if (queue == null) {
            // The disk cache goes in a "volley" folder under the first caller's cache directory.
            queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            // Without start() no dispatcher threads run, so added requests would never be sent.
            queue.start();
        }
        queue.add(request);
    }

    public static void showDialog(Activity activity) {
        // Dismisses any earlier dialog first so two never stack.
        hideDialog(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        // The back button cannot close it; it stays until hideDialog runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideDialog(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when not showing, so the dialog and its activity are not kept after it
        // ends.
        progressDialog = null;
    }
}

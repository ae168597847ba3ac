/*
 * Copies data between file paths, content Uris and the shared MediaStore video collection. Both
 * public methods stream the data through the same 8 KB copy loop. Failures are logged and come
 * back as false or null instead of being thrown.
 */
package com.tordanor.gullystar.AliEditor.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UriUtils {

    /** Copies a content Uri (or a file path) to dstPath; false when it can't be read or written. */
    public static boolean copyFileToDir(Context context, String uri, String dstPath) {
        Uri source = Uri.parse(uri);
        // A string with no scheme, such as a bare /storage/... path, is opened as a file. Anything
        // with a scheme goes through the ContentResolver. The source is opened before the
        // destination, so a source that can't be read creates no output file.
        try (InputStream in = source.getScheme() == null ? new FileInputStream(uri) : context.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(dstPath)) {
            // If the copy fails partway, the partial file stays at dstPath and false is returned.
            copy(in, out);
            return true;
        } catch (IOException | RuntimeException e) {
            Commn.commonLog("copyFileToDir:" + uri + ":" + e);
            return false;
        }
    }

    /** Adds a copy of the video to the shared Movies/<app name> collection (API 29+). */
    public static Uri saveVideoToMediaStore(Context context, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, new File(path).getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // RELATIVE_PATH exists only on API 29 and later, so this method is for those devices.
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + context.getString(R.string.app_name));
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // When insert returns null, nothing is copied and null is returned.
            if (uri != null) {
                try (InputStream in = new FileInputStream(path); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    copy(in, out);
                }
            }
            return uri;
        } catch (IOException | RuntimeException e) {
            Commn.commonLog("saveVideoToMediaStore:" + path + ":" + e);
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Neither stream is closed here; the callers' try-with-resources own them.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            // Only the read count is written, because the last read usually fills just part of the
            // buffer.
            out.write(buffer, 0, read);
        }
    }
}

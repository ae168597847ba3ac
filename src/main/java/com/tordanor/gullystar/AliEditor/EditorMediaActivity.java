/*
 * A screen with no layout of its own. onCreate launches the system content picker for videos and
 * images with multiple selection allowed. onActivityResult copies each picked item, appends it to
 * the edit parameters carried in the start intent, opens the editor and finishes. Items come from
 * ClipData when several were chosen, otherwise from the single data Uri. Unsupported items and
 * failed copies are skipped, and a cancelled pick finishes without opening the editor.
 */
package com.tordanor.gullystar.AliEditor;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.tordanor.gullystar.AliEditor.bean.AlivcEditInputParam;
import com.tordanor.gullystar.AliEditor.bean.MediaInfo;
import com.tordanor.gullystar.AliEditor.editor.EditorActivity;
import com.tordanor.gullystar.AliEditor.util.UriUtils;
import com.tordanor.gullystar.Extras.Commn;

import java.io.File;

/**
 * Gallery import: lets the user pick videos and images on the device, copies them into the
 * app's files and opens the editor with them. Images show for 3 s, as do videos whose length
 * can't be read.
 */
public class EditorMediaActivity extends Activity {
    private static final String PARAM = "edit_param";
    private static final int PICK = 1;
    private static final int DEFAULT_DURATION = 3000;

    public static void startImport(Context context, AlivcEditInputParam param) {
        context.startActivity(new Intent(context, EditorMediaActivity.class).putExtra(PARAM, param));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the picker is already showing, and launching it
        // again would open a second one.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("*/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*", "image/*"})
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK && resultCode == RESULT_OK && data != null) {
            AlivcEditInputParam param = (AlivcEditInputParam) getIntent().getSerializableExtra(PARAM);
            ClipData clips = data.getClipData();
            if (clips != null) {
                for (int i = 0; i < clips.getItemCount(); i++) {
                    addMedia(param, clips.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                addMedia(param, data.getData());
            }
            // The editor opens even when nothing was added, for example when every pick was
            // skipped.
            EditorActivity.startEdit(this, param);
        }
        // Runs after every result, so a cancelled pick or an unrelated request also closes this
        // screen.
        finish();
    }

    private void addMedia(AlivcEditInputParam param, Uri uri) {
        // The resolver's type is tried first, and for Uris it can't type, the file extension
        // decides, e.g. clip.mp4 becomes video/mp4.
        String mimeType = getContentResolver().getType(uri);
        if (mimeType == null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        // Anything with no known type, or that is neither video nor image, is logged and left out.
        if (mimeType == null || !(mimeType.startsWith("video") || mimeType.startsWith("image"))) {
            Commn.commonLog("import skipped:" + uri + ":" + mimeType);
            return;
        }
        // The millisecond prefix keeps copies of same-named picks apart, giving names like
        // <millis>-IMG_1.jpg under files/imports.
        File copy = new File(getFilesDir(), "imports/" + System.currentTimeMillis() + "-" + uri.getLastPathSegment());
        copy.getParentFile().mkdirs();
        // A failed copy drops the item without telling the user.
        if (!UriUtils.copyFileToDir(this, uri.toString(), copy.getPath())) {
            return;
        }
        MediaInfo info = new MediaInfo();
        info.filePath = copy.getPath();
        info.mimeType = mimeType;
        // Images get the fixed 3000 ms; videos get the length read from the copy.
        info.duration = mimeType.startsWith("video") ? videoDuration(copy) : DEFAULT_DURATION;
        param.getMediaInfos().add(info);
    }

    private static int videoDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            // The duration comes back as a string of ms. A missing value (null) or an unreadable
            // file throws a RuntimeException here, and the catch turns that into 3000 ms.
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return DEFAULT_DURATION;
        } finally {
            try {
                // release runs whether or not the read succeeded.
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }
}

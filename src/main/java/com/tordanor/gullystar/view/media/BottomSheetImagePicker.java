/*
 * Hands the system picker's result to a copy in the cache, then closes; the listener sees the path
 * of that copy. The path is set only after the copy completes, so the cancel button, an outside
 * dismissal or a failed copy all report the initial empty value.
 */
package com.tordanor.gullystar.view.media;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A sheet from which the user picks an image on the device with the system's picker. The image is
 * copied into the app's cache, and on dismissal the listener gets that file's path, or "" when the
 * sheet is closed without an image.
 */
public class BottomSheetImagePicker extends BottomSheetDialogFragment {

    /**
     * Request code that ties the picker's result back to this sheet in onActivityResult.
     */
    private static final int PICK_IMAGE = 301;
    private OnDismiss onDismiss;
    private String imagePath = "";

    public interface OnDismiss {
        void onDismiss(String imageUri);
    }

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_image_picker, container, false);
        view.findViewById(R.id.tv_gallery).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves the sheet open, so the user can try again or
        // cancel.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String type = requireContext().getContentResolver().getType(data.getData());
        // The extension comes from the MIME type, e.g. image/png gives png; an unknown type falls
        // back to jpg.
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        // The timestamp keeps separate picks from overwriting each other's files.
        File file = new File(requireContext().getCacheDir(), "picked_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            imagePath = file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Commn.commonLog("image_pick_failed:" + e);
        }
        // Dismiss runs after success and failure alike, which fires onDismiss and so the listener.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Without a listener the result is dropped.
        if (onDismiss != null) {
            onDismiss.onDismiss(imagePath);
        }
    }
}

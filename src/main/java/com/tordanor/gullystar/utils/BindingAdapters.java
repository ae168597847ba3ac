package com.tordanor.gullystar.utils;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Binding adapters the layouts and screens share.
 */
public class BindingAdapters {

    /** Shows an image: a file on the device when isLocal, else an address on a media host. */
    @BindingAdapter({"mediaImage", "isLocal"})
    public static void loadMediaImage(ImageView view, String uri, boolean isLocal) {
        Glide.with(view).load(isLocal ? new File(uri) : uri).into(view);
    }
}

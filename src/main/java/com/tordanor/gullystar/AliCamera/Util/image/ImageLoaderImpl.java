/*
 * Two-step loader. loadImage stores the context and path and returns the same instance, and into
 * then starts a Glide request bound to the ImageView and forwards the loaded drawable to the
 * caller's target. The steps share these fields, so they must come in that order, and a second
 * loadImage before into replaces the path. This code does not set the drawable on the view; that
 * is left to the target.
 */
package com.tordanor.gullystar.AliCamera.Util.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads an image file through Glide and hands it to a target.
 */
public class ImageLoaderImpl {
    private Context context;
    private String path;

    public ImageLoaderImpl loadImage(Context context, String path) {
        this.context = context;
        this.path = path;
        return this;
    }

    public void into(ImageView view, AbstractImageLoaderTarget<Drawable> target) {
        Glide.with(context).load(path).into(new CustomViewTarget<ImageView, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                target.onResourceReady(resource);
            }

            // Failure and clearing are ignored, so the target hears nothing when a load fails.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}

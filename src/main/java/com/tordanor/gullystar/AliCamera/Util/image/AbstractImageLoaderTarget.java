package com.tordanor.gullystar.AliCamera.Util.image;

/**
 * Receives an image once it is loaded.
 */
public abstract class AbstractImageLoaderTarget<T> {
    public abstract void onResourceReady(T resource);
}

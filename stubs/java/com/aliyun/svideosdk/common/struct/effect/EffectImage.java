package com.aliyun.svideosdk.common.struct.effect;

/**
 * STAND-IN for the short-video SDK's image overlay (the SDK is not served): an image path with
 * its place and size as fractions of the frame.
 */
public class EffectImage {
    public final String path;
    public float x;
    public float y;
    public float width;
    public float height;

    public EffectImage(String path) {
        this.path = path;
    }
}

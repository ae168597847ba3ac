package com.aliyun.svideosdk.common.struct.effect;

/**
 * STAND-IN for the short-video SDK's filter effect (the SDK is not served): a filter folder, or
 * none for a null or empty path.
 */
public class EffectFilter {
    private final String path;

    public EffectFilter(String path) {
        this.path = path == null || path.isEmpty() ? null : path;
    }

    public String getPath() {
        return path;
    }
}

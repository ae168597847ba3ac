package com.aliyun.svideosdk.common.struct.common;

/**
 * STAND-IN for the short-video SDK's image clip (the SDK is not served).
 */
public class AliyunImageClip extends AliyunClip {

    public static class Builder {
        private final AliyunImageClip clip = new AliyunImageClip();

        public Builder source(String source) {
            clip.source = source;
            return this;
        }

        public Builder duration(long duration) {
            clip.endTime = duration;
            return this;
        }

        public AliyunImageClip build() {
            clip.type = "image";
            return clip;
        }
    }
}

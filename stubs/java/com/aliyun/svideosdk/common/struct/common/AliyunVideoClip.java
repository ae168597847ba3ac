/*
 * Setters fill one held clip; build() tags it "video" and returns it.
 */
package com.aliyun.svideosdk.common.struct.common;

/**
 * STAND-IN for the short-video SDK's video clip (the SDK is not served).
 */
public class AliyunVideoClip extends AliyunClip {

    public static class Builder {
        private final AliyunVideoClip clip = new AliyunVideoClip();

        public Builder source(String source) {
            clip.source = source;
            return this;
        }

        public Builder startTime(long startTime) {
            clip.startTime = startTime;
            return this;
        }

        public Builder endTime(long endTime) {
            clip.endTime = endTime;
            return this;
        }

        public AliyunVideoClip build() {
            clip.type = "video";
            return clip;
        }
    }
}

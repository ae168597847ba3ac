/*
 * A value object filled only through its nested Builder. The Builder writes straight into one
 * instance and returns that same instance from build, so setters called after build change the
 * object already handed out. Fields with no setter keep their defaults: frame rate 30, no output
 * path and flip off.
 */
package com.tordanor.gullystar.AliCamera.bean;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.tordanor.gullystar.AliCamera.recorder.bean.RenderingMode;

/**
 * The recorder's start parameters; the callers copy them into the recorder's intent extras.
 */
public class AlivcRecordInputParam {
    private int mResolutionMode;
    private int mRatioMode;
    private int mMaxDuration;
    private int mMinDuration;
    private int mGop;
    /**
     * The only field with a non-zero default, and no setter changes it.
     */
    private int mFrame = 30;
    private VideoQuality mVideoQuality;
    private VideoCodecs mVideoCodec;
    private RenderingMode mRenderingMode;
    private String mVideoOutputPath;
    private boolean mUseFlip;
    /**
     * Derived rather than set directly: setVideoRenderingMode makes it true exactly when the mode
     * is Race.
     */
    private boolean mSvideoRace;

    public int getResolutionMode() {
        return mResolutionMode;
    }

    public int getRatioMode() {
        return mRatioMode;
    }

    public int getMaxDuration() {
        return mMaxDuration;
    }

    public int getMinDuration() {
        return mMinDuration;
    }

    public int getGop() {
        return mGop;
    }

    public int getFrame() {
        return mFrame;
    }

    public VideoQuality getVideoQuality() {
        return mVideoQuality;
    }

    public VideoCodecs getVideoCodec() {
        return mVideoCodec;
    }

    public RenderingMode getRenderingMode() {
        return mRenderingMode;
    }

    public String getVideoOutputPath() {
        return mVideoOutputPath;
    }

    public boolean isUseFlip() {
        return mUseFlip;
    }

    public boolean isSvideoRace() {
        return mSvideoRace;
    }

    public static class Builder {
        /**
         * A builder owns one instance and build returns it without copying, so reusing the builder
         * alters results it has already returned.
         */
        private final AlivcRecordInputParam param = new AlivcRecordInputParam();

        public Builder setResolutionMode(int resolutionMode) {
            param.mResolutionMode = resolutionMode;
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            param.mRatioMode = ratioMode;
            return this;
        }

        public Builder setMaxDuration(int maxDuration) {
            param.mMaxDuration = maxDuration;
            return this;
        }

        public Builder setMinDuration(int minDuration) {
            param.mMinDuration = minDuration;
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            param.mVideoQuality = videoQuality;
            return this;
        }

        public Builder setGop(int gop) {
            param.mGop = gop;
            return this;
        }

        public Builder setVideoCodec(VideoCodecs videoCodec) {
            param.mVideoCodec = videoCodec;
            return this;
        }

        /**
         * Sets the mode and the derived race flag together, so the two can't disagree; a null mode
         * gives a null mode and a false flag.
         */
        public Builder setVideoRenderingMode(RenderingMode renderingMode) {
            param.mRenderingMode = renderingMode;
            param.mSvideoRace = renderingMode == RenderingMode.Race;
            return this;
        }

        public AlivcRecordInputParam build() {
            return param;
        }
    }
}

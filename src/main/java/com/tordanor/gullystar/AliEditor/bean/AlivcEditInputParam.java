/*
 * Serializable so that it can travel as an intent extra. Its media list is final and returned by
 * reference, so callers add media straight into it. The Builder writes into one instance and
 * returns that instance from build. generateVideoParam turns the stored settings into the SDK's
 * output parameters and works out the width and height from the resolution mode and ratio;
 * generateMixVideoParam starts from that result and doubles the width.
 */
package com.tordanor.gullystar.AliEditor.bean;

import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The editor's start parameters: output settings and the media to edit.
 */
public class AlivcEditInputParam implements Serializable {
    /**
     * Indexed by resolution mode, which generateVideoParam clamps into 0..3 first, so no mode can
     * index past either end.
     */
    private static final int[] WIDTHS = {360, 480, 540, 720};

    private int frameRate = 30;
    private int gop = 250;
    /**
     * With the default resolution mode 3, this default ratio gives an output of 720 × 1280.
     */
    private int ratio = 2;
    private VideoQuality videoQuality = VideoQuality.HD;
    private int resolutionMode = 3;
    private VideoCodecs videoCodec = VideoCodecs.H264_HARDWARE;
    private int crf = 23;
    private float scaleRate = 1f;
    private VideoDisplayMode scaleMode = VideoDisplayMode.FILL;
    private boolean hasTailAnimation;
    private boolean canReplaceMusic = true;
    /**
     * Final and returned as-is by getMediaInfos, so EditorMediaActivity appends its imports
     * directly to this list.
     */
    private final ArrayList<MediaInfo> mediaInfos = new ArrayList<>();
    private boolean hasWaterMark;
    private boolean isMixRecorder;

    public int getFrameRate() {
        return frameRate;
    }

    public int getGop() {
        return gop;
    }

    public int getRatio() {
        return ratio;
    }

    public int getResolutionMode() {
        return resolutionMode;
    }

    public VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public int getCrf() {
        return crf;
    }

    public float getScaleRate() {
        return scaleRate;
    }

    public VideoDisplayMode getScaleMode() {
        return scaleMode;
    }

    public boolean isHasTailAnimation() {
        return hasTailAnimation;
    }

    public boolean isCanReplaceMusic() {
        return canReplaceMusic;
    }

    public ArrayList<MediaInfo> getMediaInfos() {
        return mediaInfos;
    }

    public boolean isHasWaterMark() {
        return hasWaterMark;
    }

    public boolean isMixRecorder() {
        return isMixRecorder;
    }

    /** Output size from the resolution mode (0..3: 360..720 wide) and ratio (0 3:4, 1 1:1, else 9:16). */
    public AliyunVideoParam generateVideoParam() {
        AliyunVideoParam param = new AliyunVideoParam();
        param.frameRate = frameRate;
        param.gop = gop;
        param.crf = crf;
        param.scaleRate = scaleRate;
        param.videoQuality = videoQuality;
        param.scaleMode = scaleMode;
        param.videoCodec = videoCodec;
        // Clamping in action: mode 7 reads WIDTHS[3] = 720 and mode -1 reads WIDTHS[0] = 360.
        param.outputWidth = WIDTHS[Math.max(0, Math.min(3, resolutionMode))];
        // Integer arithmetic truncates: 540 wide at 9:16 gives 960, 360 wide at 3:4 gives 480, and
        // 480 wide at 9:16 gives 7680/9 = 853.
        param.outputHeight = ratio == 0 ? param.outputWidth * 4 / 3 : ratio == 1 ? param.outputWidth : param.outputWidth * 16 / 9;
        return param;
    }

    /** A mixed (side by side) recording is twice as wide as one source. */
    public AliyunVideoParam generateMixVideoParam() {
        AliyunVideoParam param = generateVideoParam();
        // Only the width doubles and the height keeps the single-source value, so 720 × 1280
        // becomes 1440 × 1280.
        param.outputWidth *= 2;
        return param;
    }

    public static class Builder {
        /**
         * build returns this very instance, not a copy.
         */
        private final AlivcEditInputParam param = new AlivcEditInputParam();

        public Builder setFrameRate(int frameRate) {
            param.frameRate = frameRate;
            return this;
        }

        public Builder setGop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder setRatio(int ratio) {
            param.ratio = ratio;
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            param.videoQuality = videoQuality;
            return this;
        }

        public Builder setResolutionMode(int resolutionMode) {
            param.resolutionMode = resolutionMode;
            return this;
        }

        public Builder setVideoCodec(VideoCodecs videoCodec) {
            param.videoCodec = videoCodec;
            return this;
        }

        public Builder setCrf(int crf) {
            param.crf = crf;
            return this;
        }

        public Builder setScaleRate(float scaleRate) {
            param.scaleRate = scaleRate;
            return this;
        }

        public Builder setScaleMode(VideoDisplayMode scaleMode) {
            param.scaleMode = scaleMode;
            return this;
        }

        public Builder setHasTailAnimation(boolean hasTailAnimation) {
            param.hasTailAnimation = hasTailAnimation;
            return this;
        }

        public Builder setCanReplaceMusic(boolean canReplaceMusic) {
            param.canReplaceMusic = canReplaceMusic;
            return this;
        }

        /**
         * Null is ignored; otherwise the entries are appended after any already present, so two
         * calls add up.
         */
        public Builder addMediaInfos(ArrayList<MediaInfo> mediaInfos) {
            if (mediaInfos != null) {
                param.mediaInfos.addAll(mediaInfos);
            }
            return this;
        }

        public Builder setHasWaterMark(boolean hasWaterMark) {
            param.hasWaterMark = hasWaterMark;
            return this;
        }

        public Builder setIsMixRecorder(boolean isMixRecorder) {
            param.isMixRecorder = isMixRecorder;
            return this;
        }

        public AlivcEditInputParam build() {
            return param;
        }
    }
}

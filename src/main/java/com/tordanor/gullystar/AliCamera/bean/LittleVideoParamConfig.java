/*
 * Constant defaults only: the recorder uses HD quality with the hardware H.264 codec, and the
 * editor uses the FILL display mode with HD quality. Nothing here is computed or changed at run
 * time.
 */
package com.tordanor.gullystar.AliCamera.bean;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

/**
 * Default recording and editing parameters of the short-video screens.
 */
public class LittleVideoParamConfig {

    public static class Recorder {
        public static final VideoQuality VIDEO_QUALITY = VideoQuality.HD;
        public static final VideoCodecs VIDEO_CODEC = VideoCodecs.H264_HARDWARE;
    }

    public static class Editor {
        public static final VideoDisplayMode VIDEO_SCALE = VideoDisplayMode.FILL;
        public static final VideoQuality VIDEO_QUALITY = VideoQuality.HD;
    }
}

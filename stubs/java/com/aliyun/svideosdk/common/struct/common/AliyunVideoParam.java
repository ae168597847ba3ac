package com.aliyun.svideosdk.common.struct.common;

import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

/**
 * STAND-IN for the short-video SDK's output video parameters (the SDK is not served).
 */
public class AliyunVideoParam {
    public int frameRate;
    public int gop;
    public int crf;
    public int outputWidth;
    public int outputHeight;
    public float scaleRate;
    public VideoQuality videoQuality;
    public VideoDisplayMode scaleMode;
    public VideoCodecs videoCodec;
}

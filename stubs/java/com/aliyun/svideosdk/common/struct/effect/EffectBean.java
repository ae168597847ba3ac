package com.aliyun.svideosdk.common.struct.effect;

/**
 * STAND-IN for the short-video SDK's music effect (the SDK is not served): a sound file, its mix
 * weight, its place on the timeline and the part of the sound it takes, in ms.
 */
public class EffectBean {
    public String path;
    public int weight;
    public long startTime;
    public long duration;
    public long streamStartTime;
    public long streamDuration;
}

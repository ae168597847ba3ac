package com.tordanor.gullystar.AliCamera.PlayBackSpeed;

/**
 * Recording speeds: below 1 records slow motion, above 1 fast motion.
 */
public enum RecordRate {
    VERY_FLOW(0.5f),
    FLOW(0.75f),
    STANDARD(1f),
    FAST(1.5f),
    VERY_FAST(2f);

    private final float rate;

    RecordRate(float rate) {
        this.rate = rate;
    }

    public float getRate() {
        return rate;
    }
}

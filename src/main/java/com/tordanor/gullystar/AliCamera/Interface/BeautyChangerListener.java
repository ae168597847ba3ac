package com.tordanor.gullystar.AliCamera.Interface;

/**
 * Receives the beauty level the beauty sheet sets.
 */
public interface BeautyChangerListener {
    void getBeautyRange(int range);
}

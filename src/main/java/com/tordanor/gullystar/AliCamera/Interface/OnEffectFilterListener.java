package com.tordanor.gullystar.AliCamera.Interface;

import com.tordanor.gullystar.AliEditor.effects.control.EffectInfo;

/**
 * Receives the effect picked on the effect sheet, and its reset.
 */
public interface OnEffectFilterListener {
    void onEffectClick(EffectInfo info, int position);

    void onResetEffect(boolean isReset);
}

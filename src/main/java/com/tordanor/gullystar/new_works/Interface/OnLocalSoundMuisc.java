package com.tordanor.gullystar.new_works.Interface;

import com.tordanor.gullystar.AliEditor.effects.control.EffectInfo;

/**
 * Host of the device-music tab: receives the chosen sound as an audio-mix effect.
 */
public interface OnLocalSoundMuisc {
    void onEffectChange(EffectInfo effectInfo);
}

/*
 * Callback that receives the EffectInfo each time the chosen effect changes.
 */
package com.tordanor.gullystar.AliEditor.effects.control;

public interface OnEffectChangeListener {
    void onEffectChange(EffectInfo effectInfo);
}

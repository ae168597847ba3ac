/*
 * Callback with no arguments, fired once an effect action has finished.
 */
package com.tordanor.gullystar.AliEditor.effects.control;

public interface OnEffectActionLister {
    void onComplete();
}

package com.tordanor.gullystar.AliCamera.Interface;

import com.tordanor.gullystar.AliEditor.effects.control.EffectInfo;

/**
 * Receives the colour filter picked on the filter sheet, and its reset.
 */
public interface OnFilterItemClickListener {
    void onFilterClick(EffectInfo effectInfo, int position);

    void onResetFilter(boolean isReset);

    void onItemClick(EffectInfo info, int position);
}

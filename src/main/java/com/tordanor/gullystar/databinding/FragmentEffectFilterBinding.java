/*
 * Keeps the close TextView, the reset TextView and the RecyclerView of fragment_effect_filter as
 * final fields. The subclass constructor fills them once.
 */
package com.tordanor.gullystar.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_effect_filter, the effect sheet.
 */
public abstract class FragmentEffectFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivEffectsClose;

  /**
   * This is the list of the sheet. Nothing here sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvEffectsList;

  @NonNull
  public final TextView tvResetEffects;

  protected FragmentEffectFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ivEffectsClose, RecyclerView rvEffectsList, TextView tvResetEffects) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEffectsClose = ivEffectsClose;
    this.rvEffectsList = rvEffectsList;
    this.tvResetEffects = tvResetEffects;
  }
}

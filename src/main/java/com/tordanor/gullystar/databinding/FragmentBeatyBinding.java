/*
 * Holds the seek bar and three TextViews of fragment_beaty as final fields. They are set once,
 * when the subclass constructor passes in views already found in the inflated tree.
 */
package com.tordanor.gullystar.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_beaty, the beauty level sheet.
 */
public abstract class FragmentBeatyBinding extends ViewDataBinding {
  /**
   * This is the only field that is not a TextView. The subclass supplies it from slot 1.
   */
  @NonNull
  public final SeekBar beautySeekBar;

  @NonNull
  public final TextView ivBeautyClose;

  @NonNull
  public final TextView tvBeautyRange;

  @NonNull
  public final TextView tvResetBeauty;

  protected FragmentBeatyBinding(Object _bindingComponent, View _root, int _localFieldCount, SeekBar beautySeekBar, TextView ivBeautyClose, TextView tvBeautyRange, TextView tvResetBeauty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beautySeekBar = beautySeekBar;
    this.ivBeautyClose = ivBeautyClose;
    this.tvBeautyRange = tvBeautyRange;
    this.tvResetBeauty = tvResetBeauty;
  }
}

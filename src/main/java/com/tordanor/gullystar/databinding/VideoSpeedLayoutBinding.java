/*
 * Base binding that exposes the five speed text views as public final fields. The subclass
 * supplies them after finding them by id, and no variables are bound.
 */
package com.tordanor.gullystar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of video_speed_layout, the recording speed labels.
 */
public abstract class VideoSpeedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFast;

  @NonNull
  public final TextView tvFaster;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvSlow;

  @NonNull
  public final TextView tvSlower;

  /**
   * Views arrive in alphabetical field order (fast, faster, normal, slow, slower), and the
   * subclass's super call must match that order.
   */
  protected VideoSpeedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvFast, TextView tvFaster, TextView tvNormal, TextView tvSlow, TextView tvSlower) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFast = tvFast;
    this.tvFaster = tvFaster;
    this.tvNormal = tvNormal;
    this.tvSlow = tvSlow;
    this.tvSlower = tvSlower;
  }
}

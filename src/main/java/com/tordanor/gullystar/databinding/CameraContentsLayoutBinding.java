/*
 * Exposes the four TextViews of camera_contents_layout as final fields. The subclass constructor
 * fills them once from the views found in the inflated tree.
 */
package com.tordanor.gullystar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of camera_contents_layout, the camera's beauty, flash, filter and effect buttons.
 */
public abstract class CameraContentsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivBeauty;

  @NonNull
  public final TextView ivEffects;

  @NonNull
  public final TextView ivFilter;

  @NonNull
  public final TextView ivFlash;

  /**
   * The views arrive in field order, and the subclass decides which mapped slot feeds each
   * parameter.
   */
  protected CameraContentsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ivBeauty, TextView ivEffects, TextView ivFilter, TextView ivFlash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBeauty = ivBeauty;
    this.ivEffects = ivEffects;
    this.ivFilter = ivFilter;
    this.ivFlash = ivFlash;
  }
}

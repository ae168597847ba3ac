/*
 * Holds direct references to the four views of the fragment_tags_videos layout and offers static
 * factories that inflate that layout or attach to an already inflated view. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_tags_videos. The
 * view fields are final and set once, so a subclass must hand in all four views at construction.
 */
package com.tordanor.gullystar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanor.gullystar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentTagsVideosBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loutNothing;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshlout;

  /**
   * _localFieldCount is passed up unchanged, and the views are stored exactly as given, with no
   * null checks.
   */
  protected FragmentTagsVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loutNothing, ProgressBar progressBar, RecyclerView recyclerview,
      SmartRefreshLayout refreshlout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loutNothing = loutNothing;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.refreshlout = refreshlout;
  }

  @NonNull
  public static FragmentTagsVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTagsVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and the caller must add getRoot() itself.
    return ViewDataBinding.<FragmentTagsVideosBinding>inflateInternal(inflater, R.layout.fragment_tags_videos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTagsVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTagsVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTagsVideosBinding>inflateInternal(inflater, R.layout.fragment_tags_videos, null, false, component);
  }

  public static FragmentTagsVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTagsVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_tags_videos.
    return (FragmentTagsVideosBinding)bind(component, view, R.layout.fragment_tags_videos);
  }
}

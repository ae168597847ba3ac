/*
 * Gives access to the fragment_liked_videos views (a SmartRefreshLayout, a RecyclerView and a
 * ProgressBar) as final fields set once by the subclass constructor. inflate builds the tree from
 * the layout resource, and bind wraps a tree that already exists. Both use the default binding
 * component.
 */
package com.tordanor.gullystar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordanor.gullystar.R;

public abstract class FragmentLikedVideosBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshlout;

  /**
   * Fields are filled in parameter order, which differs from the slot order used when the views
   * are mapped.
   */
  protected FragmentLikedVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView recyclerview, SmartRefreshLayout refreshlout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.refreshlout = refreshlout;
  }

  @NonNull
  public static FragmentLikedVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentLikedVideosBinding>inflateInternal(inflater, R.layout.fragment_liked_videos, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of a fragment_liked_videos tree, because the library's result is
   * cast to this type.
   */
  public static FragmentLikedVideosBinding bind(@NonNull View view) {
    return (FragmentLikedVideosBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_liked_videos);
  }
}

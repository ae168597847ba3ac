/*
 * Base binding for a layout with one RecyclerView and a MusicChildViewModel variable. Subclasses
 * store the model in mViewModel through setViewModel.
 */
package com.tordanor.gullystar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanor.gullystar.viewmodel.MusicChildViewModel;

public abstract class FragmentMusicChildBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMusic;

  /**
   * Stays null until setViewModel is called, because nothing in this class assigns it.
   */
  @Bindable
  protected MusicChildViewModel mViewModel;

  protected FragmentMusicChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMusic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMusic = rvMusic;
  }

  public abstract void setViewModel(@Nullable MusicChildViewModel viewModel);
}

/*
 * Holds a TextView button and a RecyclerView as final fields. The subclass constructor sets them
 * once.
 */
package com.tordanor.gullystar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentLocalSoundBinding extends ViewDataBinding {
  @NonNull
  public final TextView aliyunCompeletBtn;

  @NonNull
  public final RecyclerView rvLocalSound;

  /**
   * The TextView comes first here, although its slot number in the subclass is the higher one.
   */
  protected FragmentLocalSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aliyunCompeletBtn, RecyclerView rvLocalSound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliyunCompeletBtn = aliyunCompeletBtn;
    this.rvLocalSound = rvLocalSound;
  }
}

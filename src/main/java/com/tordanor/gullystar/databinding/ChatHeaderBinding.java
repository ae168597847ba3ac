/*
 * Provides the entry points for the chat_header binding: inflate creates the tree from
 * R.layout.chat_header, and bind attaches to a tree that already exists. Both pass the default
 * binding component to ViewDataBinding.
 */
package com.tordanor.gullystar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanor.gullystar.R;

/**
 * Binding of chat_header, a layout with no views that the code reads.
 */
public abstract class ChatHeaderBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because none are exposed, and hands everything to ViewDataBinding.
   */
  protected ChatHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChatHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ChatHeaderBinding>inflateInternal(inflater, R.layout.chat_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ChatHeaderBinding bind(@NonNull View view) {
    return (ChatHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chat_header);
  }
}

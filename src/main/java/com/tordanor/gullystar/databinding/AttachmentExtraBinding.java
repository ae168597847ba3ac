/*
 * Gives callers two ways to get an attachment_extra binding: inflate builds the view tree from the
 * layout resource, and bind wraps a tree that already exists. Both use the default binding
 * component, and the constructor only forwards its arguments to ViewDataBinding.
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
 * Binding of attachment_extra, a layout with no views that the code reads.
 */
public abstract class AttachmentExtraBinding extends ViewDataBinding {
  protected AttachmentExtraBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AttachmentExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AttachmentExtraBinding>inflateInternal(inflater, R.layout.attachment_extra, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of an attachment_extra tree, because the library's result is cast
   * straight to this type.
   */
  public static AttachmentExtraBinding bind(@NonNull View view) {
    return (AttachmentExtraBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.attachment_extra);
  }
}

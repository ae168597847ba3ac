package com.tordanor.gullystar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_my_new_ali_editor, the player screen; no views that the code reads.
 */
public abstract class ActivityMyNewAliEditorBinding extends ViewDataBinding {
  protected ActivityMyNewAliEditorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

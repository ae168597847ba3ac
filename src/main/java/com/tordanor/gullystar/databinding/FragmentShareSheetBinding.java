/*
 * Base binding for a share sheet layout. It exposes the copy, download and report text views as
 * public final fields and holds the ShareSheetViewModel that the implementing subclass reads when
 * a row is clicked.
 */
package com.tordanor.gullystar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tordanor.gullystar.viewmodel.ShareSheetViewModel;

public abstract class FragmentShareSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnReport;

  @Bindable
  protected ShareSheetViewModel mViewModel;

  protected FragmentShareSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCopy, TextView btnDownload, TextView btnReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnDownload = btnDownload;
    this.btnReport = btnReport;
  }

  /**
   * Implementations store the view model, which may be null, and then request a rebind.
   */
  public abstract void setViewModel(@Nullable ShareSheetViewModel viewModel);
}

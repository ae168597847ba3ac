/*
 * Exposes the close TextView, the reset TextView and the RecyclerView of fragment_filter as final
 * fields, set once by the subclass constructor.
 */
package com.tordanor.gullystar.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_filter, the colour filter sheet.
 */
public abstract class FragmentFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivFilterClose;

  @NonNull
  public final RecyclerView rvFilterList;

  @NonNull
  public final TextView tvResetFilter;

  /**
   * Takes the views in field order, and the caller chooses which mapped slot supplies each one.
   */
  protected FragmentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ivFilterClose, RecyclerView rvFilterList, TextView tvResetFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFilterClose = ivFilterClose;
    this.rvFilterList = rvFilterList;
    this.tvResetFilter = tvResetFilter;
  }
}

/*
 * Gives typed access to the five views of the activity_create_channel layout that have ids: the
 * create button, two text fields and two images. inflate builds the layout and its binding in one
 * step, while bind attaches a binding to a view that was already inflated from that layout.
 */
package com.tordanor.gullystar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanor.gullystar.R;

public abstract class ActivityCreateChannelBinding extends ViewDataBinding {
  @NonNull
  public final TextView btCreateChannel;

  @NonNull
  public final EditText etChannelDesc;

  @NonNull
  public final EditText etChannelName;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivChannelImage;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ActivityCreateChannelBindingImpl passes 0.
   */
  protected ActivityCreateChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btCreateChannel, EditText etChannelDesc, EditText etChannelName, ImageView imgBack,
      ImageView ivChannelImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCreateChannel = btCreateChannel;
    this.etChannelDesc = etChannelDesc;
    this.etChannelName = etChannelName;
    this.imgBack = imgBack;
    this.ivChannelImage = ivChannelImage;
  }

  @NonNull
  public static ActivityCreateChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityCreateChannelBinding>inflateInternal(inflater, R.layout.activity_create_channel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an activity_create_channel layout, because the result is cast to
   * this type.
   */
  public static ActivityCreateChannelBinding bind(@NonNull View view) {
    return (ActivityCreateChannelBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_create_channel);
  }
}

/*
 * Holds typed references to the five views of the user_recent_chat_items layout, among them a
 * CircleImageView and three TextViews, and offers static factories for it. The inflate overloads
 * go through ViewDataBinding.inflateInternal with R.layout.user_recent_chat_items, and the bind
 * overloads attach to a view already inflated from that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.tordanor.gullystar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanor.gullystar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserRecentChatItemsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chatContainer;

  /**
   * Typed as the circleimageview library's CircleImageView, so that library's methods apply
   * without a cast.
   */
  @NonNull
  public final CircleImageView civUserImage;

  @NonNull
  public final TextView tvUserChatLastMsg;

  @NonNull
  public final TextView tvUserChatLastSeen;

  @NonNull
  public final TextView tvUserChatName;

  /**
   * Views are stored as given, in field order, and _localFieldCount is passed up unchanged.
   */
  protected UserRecentChatItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chatContainer, CircleImageView civUserImage, TextView tvUserChatLastMsg,
      TextView tvUserChatLastSeen, TextView tvUserChatName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatContainer = chatContainer;
    this.civUserImage = civUserImage;
    this.tvUserChatLastMsg = tvUserChatLastMsg;
    this.tvUserChatLastSeen = tvUserChatLastSeen;
    this.tvUserChatName = tvUserChatName;
  }

  @NonNull
  public static UserRecentChatItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserRecentChatItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the caller must add getRoot() to a parent itself; root then only
    // supplies layout parameters.
    return ViewDataBinding.<UserRecentChatItemsBinding>inflateInternal(inflater, R.layout.user_recent_chat_items, root, attachToRoot, component);
  }

  @NonNull
  public static UserRecentChatItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserRecentChatItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nowhere, so the root gets no parent-derived layout
    // parameters.
    return ViewDataBinding.<UserRecentChatItemsBinding>inflateInternal(inflater, R.layout.user_recent_chat_items, null, false, component);
  }

  public static UserRecentChatItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserRecentChatItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from user_recent_chat_items.
    return (UserRecentChatItemsBinding)bind(component, view, R.layout.user_recent_chat_items);
  }
}

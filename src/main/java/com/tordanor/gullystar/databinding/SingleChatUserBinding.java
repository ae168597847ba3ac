/*
 * Exposes, through public final fields, the views of the single_chat_user layout: a RecyclerView,
 * an EditText, two ImageViews, several containers and two included sub-layouts. chatHeader and
 * llBottomAttachment are bindings rather than views, so their inner views are reached through
 * them. Every inflate and bind overload resolves to R.layout.single_chat_user and uses
 * DataBindingUtil's default component when none is given.
 */
package com.tordanor.gullystar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanor.gullystar.R;

public abstract class SingleChatUserBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout RLHEAD;

  @NonNull
  public final LinearLayout attachLayout;

  @NonNull
  public final LinearLayout cardChat;

  /**
   * Binding of an included layout whose root sits inside this layout's tree; the subclass forwards
   * invalidation and rebinding to it.
   */
  @NonNull
  public final ChatHeaderBinding chatHeader;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ImageView ivSendMessage;

  /**
   * Also an included binding, reached like chatHeader rather than as a plain view.
   */
  @NonNull
  public final AttachmentExtraBinding llBottomAttachment;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RecyclerView rvChat;

  /**
   * Views arrive in declared field order; the subclass passes 2 as _localFieldCount, one for each
   * included binding.
   */
  protected SingleChatUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout RLHEAD, LinearLayout attachLayout, LinearLayout cardChat,
      ChatHeaderBinding chatHeader, EditText etMessage, ImageView ivAttachment,
      ImageView ivSendMessage, AttachmentExtraBinding llBottomAttachment, LinearLayout rlBottom,
      RecyclerView rvChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RLHEAD = RLHEAD;
    this.attachLayout = attachLayout;
    this.cardChat = cardChat;
    this.chatHeader = chatHeader;
    this.etMessage = etMessage;
    this.ivAttachment = ivAttachment;
    this.ivSendMessage = ivSendMessage;
    this.llBottomAttachment = llBottomAttachment;
    this.rlBottom = rlBottom;
    this.rvChat = rvChat;
  }

  @NonNull
  public static SingleChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes its layout
    // parameters from it.
    return ViewDataBinding.<SingleChatUserBinding>inflateInternal(inflater, R.layout.single_chat_user, root, attachToRoot, component);
  }

  @NonNull
  public static SingleChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nowhere, so the root gets no parent-derived layout
    // parameters.
    return ViewDataBinding.<SingleChatUserBinding>inflateInternal(inflater, R.layout.single_chat_user, null, false, component);
  }

  public static SingleChatUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleChatUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from single_chat_user.
    return (SingleChatUserBinding)bind(component, view, R.layout.single_chat_user);
  }
}

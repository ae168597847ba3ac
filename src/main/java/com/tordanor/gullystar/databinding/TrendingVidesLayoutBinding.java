/*
 * Gives typed access to the 28 views of the trending_vides_layout layout: an ExoPlayer PlayerView,
 * a LikeButton, a SocialTextView and many image, text and container views. All references are
 * public final and set once in the constructor, whose parameters follow the field order, so a
 * subclass must supply every one. The inflate and bind overloads pass
 * R.layout.trending_vides_layout to the ViewDataBinding helpers and use DataBindingUtil's default
 * component when none is given.
 */
package com.tordanor.gullystar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.customview.socialView.SocialTextView;
import com.like.LikeButton;

public abstract class TrendingVidesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDownload;

  /**
   * btnFollow is the only Button here; the other clickable icons are ImageViews.
   */
  @NonNull
  public final Button btnFollow;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgSendBubble;

  @NonNull
  public final ImageView imgShare;

  /**
   * Despite its name, imgSound is a RelativeLayout, not an ImageView, so image setters do not
   * apply to it directly.
   */
  @NonNull
  public final RelativeLayout imgSound;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final ImageView ivChannel;

  @NonNull
  public final ImageView ivDuet;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivTrending;

  /**
   * Typed as the LikeButton from the com.like library, so its own API is available without a cast.
   */
  @NonNull
  public final LikeButton likebtn;

  @NonNull
  public final LinearLayout llChannel;

  @NonNull
  public final LinearLayout llTrending;

  @NonNull
  public final LinearLayout llVideoMenu;

  @NonNull
  public final LinearLayout lnrUsername;

  @NonNull
  public final LinearLayout loutUser;

  /**
   * ExoPlayer's PlayerView shows video only once a player is attached to it, which nothing in this
   * binding does.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout rtl;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Typed as the app's SocialTextView, so its own methods can be called without a cast.
   */
  @NonNull
  public final SocialTextView tvDescreption;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPostDate;

  @NonNull
  public final TextView tvSoundName;

  @NonNull
  public final TextView tvTrendingPosition;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvViewCount;

  /**
   * _localFieldCount is passed up unchanged; the 28 views follow in the same order as the fields
   * above and are stored without checks.
   */
  protected TrendingVidesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDownload, Button btnFollow, ImageView imgComment, ImageView imgSendBubble,
      ImageView imgShare, RelativeLayout imgSound, ImageView imgUser, ImageView ivChannel,
      ImageView ivDuet, ImageView ivMenu, ImageView ivTrending, LikeButton likebtn,
      LinearLayout llChannel, LinearLayout llTrending, LinearLayout llVideoMenu,
      LinearLayout lnrUsername, LinearLayout loutUser, PlayerView playerView, RelativeLayout rtl,
      TextView tvAddress, TextView tvCommentCount, SocialTextView tvDescreption,
      TextView tvLikeCount, TextView tvPostDate, TextView tvSoundName,
      TextView tvTrendingPosition, TextView tvUserName, TextView tvViewCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnFollow = btnFollow;
    this.imgComment = imgComment;
    this.imgSendBubble = imgSendBubble;
    this.imgShare = imgShare;
    this.imgSound = imgSound;
    this.imgUser = imgUser;
    this.ivChannel = ivChannel;
    this.ivDuet = ivDuet;
    this.ivMenu = ivMenu;
    this.ivTrending = ivTrending;
    this.likebtn = likebtn;
    this.llChannel = llChannel;
    this.llTrending = llTrending;
    this.llVideoMenu = llVideoMenu;
    this.lnrUsername = lnrUsername;
    this.loutUser = loutUser;
    this.playerView = playerView;
    this.rtl = rtl;
    this.tvAddress = tvAddress;
    this.tvCommentCount = tvCommentCount;
    this.tvDescreption = tvDescreption;
    this.tvLikeCount = tvLikeCount;
    this.tvPostDate = tvPostDate;
    this.tvSoundName = tvSoundName;
    this.tvTrendingPosition = tvTrendingPosition;
    this.tvUserName = tvUserName;
    this.tvViewCount = tvViewCount;
  }

  @NonNull
  public static TrendingVidesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrendingVidesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<TrendingVidesLayoutBinding>inflateInternal(inflater, R.layout.trending_vides_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TrendingVidesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrendingVidesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no parent-derived layout
    // parameters.
    return ViewDataBinding.<TrendingVidesLayoutBinding>inflateInternal(inflater, R.layout.trending_vides_layout, null, false, component);
  }

  public static TrendingVidesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrendingVidesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from trending_vides_layout.
    return (TrendingVidesLayoutBinding)bind(component, view, R.layout.trending_vides_layout);
  }
}

/*
 * Abstract binding for the activity_my_new_ali_camera layout. It exposes a camera preview
 * SurfaceView, five ImageViews, TextViews, a Chronometer, a SegmentedProgressBar, two plain
 * ProgressBars, and several containers. Two members are bindings of included layouts rather than
 * views, which give typed access to those layouts' own views. The static inflate overloads create
 * the tree from the layout resource, and the bind overloads wrap an existing one. The
 * non-deprecated overloads add DataBindingUtil's default component and delegate. A concrete
 * subclass supplies every reference through the protected constructor.
 */
package com.tordanor.gullystar.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanor.gullystar.R;
import com.tordanor.gullystar.customview.progressbar.SegmentedProgressBar;

public abstract class ActivityMyNewAliCameraBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout RLCompressProcess;

  /**
   * A SurfaceView draws on its own surface, so anything rendered into it comes through that
   * surface rather than normal view drawing.
   */
  @NonNull
  public final SurfaceView cameraPreview;

  /**
   * This is a nested binding for an included layout, not a View; reach its views through this
   * object's fields.
   */
  @NonNull
  public final CameraContentsLayoutBinding cameraWidges;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout functionsLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFlip;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivStartVideo;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llCameraContent;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final LinearLayout llSound;

  @NonNull
  public final LinearLayout llSpeedContainer;

  /**
   * Custom SegmentedProgressBar from the app's customview package, distinct from progressBar1 and
   * videoProgress, which are standard ProgressBars.
   */
  @NonNull
  public final SegmentedProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout rlRecordingView;

  @NonNull
  public final FrameLayout slotContainer;

  /**
   * Another included-layout binding rather than a view.
   */
  @NonNull
  public final VideoSpeedLayoutBinding speed;

  @NonNull
  public final TextView tvDoneRecording;

  @NonNull
  public final TextView tvMySounds;

  @NonNull
  public final TextView tvTimer;

  /**
   * Typed as Chronometer, a TextView subclass that updates its own elapsed-time text once started,
   * despite the tv prefix.
   */
  @NonNull
  public final Chronometer tvVideoTimer;

  @NonNull
  public final ProgressBar videoProgress;

  /**
   * Many parameters share a type (five ImageViews, four RelativeLayouts, four LinearLayouts, two
   * ProgressBars), so the subclass must pass them in exactly this order; a swap would still
   * compile but wire the wrong view.
   */
  protected ActivityMyNewAliCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout RLCompressProcess, SurfaceView cameraPreview,
      CameraContentsLayoutBinding cameraWidges, CardView card, LinearLayout functionsLayout,
      ImageView ivClose, ImageView ivFlip, ImageView ivGallery, ImageView ivSound,
      ImageView ivStartVideo, RelativeLayout llBottom, LinearLayout llCameraContent,
      RelativeLayout llHeader, LinearLayout llSound, LinearLayout llSpeedContainer,
      SegmentedProgressBar progressBar, ProgressBar progressBar1, RelativeLayout rlRecordingView,
      FrameLayout slotContainer, VideoSpeedLayoutBinding speed, TextView tvDoneRecording,
      TextView tvMySounds, TextView tvTimer, Chronometer tvVideoTimer, ProgressBar videoProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RLCompressProcess = RLCompressProcess;
    this.cameraPreview = cameraPreview;
    this.cameraWidges = cameraWidges;
    this.card = card;
    this.functionsLayout = functionsLayout;
    this.ivClose = ivClose;
    this.ivFlip = ivFlip;
    this.ivGallery = ivGallery;
    this.ivSound = ivSound;
    this.ivStartVideo = ivStartVideo;
    this.llBottom = llBottom;
    this.llCameraContent = llCameraContent;
    this.llHeader = llHeader;
    this.llSound = llSound;
    this.llSpeedContainer = llSpeedContainer;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.rlRecordingView = rlRecordingView;
    this.slotContainer = slotContainer;
    this.speed = speed;
    this.tvDoneRecording = tvDoneRecording;
    this.tvMySounds = tvMySounds;
    this.tvTimer = tvTimer;
    this.tvVideoTimer = tvVideoTimer;
    this.videoProgress = videoProgress;
  }

  @NonNull
  public static ActivityMyNewAliCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using DataBindingUtil's current default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_new_ali_camera, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMyNewAliCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and the result is not attached; the caller places the returned root view.
    return ViewDataBinding.<ActivityMyNewAliCameraBinding>inflateInternal(inflater, R.layout.activity_my_new_ali_camera, null, false, component);
  }

  @NonNull
  public static ActivityMyNewAliCameraBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_new_ali_camera, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMyNewAliCameraBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters, and attachToRoot decides whether the new tree is added to
    // it immediately.
    return ViewDataBinding.<ActivityMyNewAliCameraBinding>inflateInternal(inflater, R.layout.activity_my_new_ali_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyNewAliCameraBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMyNewAliCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_my_new_ali_camera; the cast relies on that layout id
    // resolving to a subclass of this class.
    return (ActivityMyNewAliCameraBinding)bind(component, view, R.layout.activity_my_new_ali_camera);
  }
}

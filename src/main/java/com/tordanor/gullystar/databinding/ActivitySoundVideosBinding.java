/*
 * Declares the binding for the sound page: eight views that the activity reads by name and two
 * layout variables, the page's SoundActivityViewModel and the sound's SoundData.Data. The setters
 * are abstract; ActivitySoundVideosBindingImpl stores each value, sets its dirty flag and
 * schedules a rebind, and the @Bindable fields hold the latest values for that rebind.
 */
package com.tordanor.gullystar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordanor.gullystar.model.music.SoundData;
import com.tordanor.gullystar.viewmodel.SoundActivityViewModel;

public abstract class ActivitySoundVideosBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final LinearLayout loutFavourite;

  @NonNull
  public final LinearLayout loutShoot;

  @NonNull
  public final SmartRefreshLayout refreshlout;

  @NonNull
  public final TextView tvSoundTitle;

  @NonNull
  public final TextView tvVideoCount;

  @Bindable
  protected SoundActivityViewModel mViewmodel;

  @Bindable
  protected SoundData.Data mSoundData;

  /**
   * ActivitySoundVideosBindingImpl passes 2 as _localFieldCount, one for each of the two
   * observable booleans it watches.
   */
  protected ActivitySoundVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, ImageView imgPlay, ImageView ivVideoThumb, LinearLayout loutFavourite,
      LinearLayout loutShoot, SmartRefreshLayout refreshlout, TextView tvSoundTitle,
      TextView tvVideoCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgPlay = imgPlay;
    this.ivVideoThumb = ivVideoThumb;
    this.loutFavourite = loutFavourite;
    this.loutShoot = loutShoot;
    this.refreshlout = refreshlout;
    this.tvSoundTitle = tvSoundTitle;
    this.tvVideoCount = tvVideoCount;
  }

  public abstract void setViewmodel(@Nullable SoundActivityViewModel viewmodel);

  public abstract void setSoundData(@Nullable SoundData.Data soundData);
}

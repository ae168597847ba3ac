/*
 * Base binding for one music row. It exposes the select button, favourite icon, loading spinner,
 * singer and title views, and keeps the sound and favourite state that the subclass turns into
 * text and an icon. inflate builds the row from the item_music layout with the default binding
 * component.
 */
package com.tordanor.gullystar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanor.gullystar.R;
import com.tordanor.gullystar.model.music.Musics;

public abstract class ItemMusicBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ProgressBar spinKit;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSoundTitle;

  @Bindable
  protected Musics.SoundList mSoundData;

  /**
   * A primitive that starts as false, so after the first binding pass a row shows the off icon
   * until setIsFav(true) is called.
   */
  @Bindable
  protected boolean mIsFav;

  protected ItemMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSelect, ImageView ivFavourite, ProgressBar spinKit, TextView tvSinger,
      TextView tvSoundTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.ivFavourite = ivFavourite;
    this.spinKit = spinKit;
    this.tvSinger = tvSinger;
    this.tvSoundTitle = tvSoundTitle;
  }

  public abstract void setSoundData(@Nullable Musics.SoundList soundData);

  public abstract void setIsFav(boolean isFav);

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<ItemMusicBinding>inflateInternal(inflater, R.layout.item_music, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

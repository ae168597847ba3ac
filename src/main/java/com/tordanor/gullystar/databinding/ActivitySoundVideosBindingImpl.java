/*
 * Binds the sound page's views to its view model and its sound data. Setters and observable
 * changes each set one bit in mDirtyFlags and request a rebind. executeBindings takes a snapshot
 * of the bits, clears them, reads only the values whose own bits or parent bits are set, and then
 * updates only the views that depend on those values. The view model's isFavourite and isPlaying
 * are watched as local fields 0 and 1, so toggling either one redraws only its own views.
 */
package com.tordanor.gullystar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.tordanor.gullystar.BR;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.adapter.ProfileVideosAdapter;
import com.tordanor.gullystar.model.music.SoundData;
import com.tordanor.gullystar.viewmodel.SoundActivityViewModel;

public class ActivitySoundVideosBindingImpl extends ActivitySoundVideosBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these six views have ids here. imgPlay, tvSoundTitle and the three mboundView
        // fields are bound views, reached through slots 1 to 5.
        sViewsWithIds.put(R.id.img_back, 6);
        sViewsWithIds.put(R.id.iv_video_thumb, 7);
        sViewsWithIds.put(R.id.tv_video_count, 8);
        sViewsWithIds.put(R.id.lout_favourite, 9);
        sViewsWithIds.put(R.id.refreshlout, 10);
        sViewsWithIds.put(R.id.lout_shoot, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;

    public ActivitySoundVideosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySoundVideosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.imgPlay.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvSoundTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so a caller can tell that this layout has no such variable.
        if (BR.viewmodel == variableId) {
            setViewmodel((SoundActivityViewModel) variable);
        }
        else if (BR.soundData == variableId) {
            setSoundData((SoundData.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable SoundActivityViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    public void setSoundData(@Nullable SoundData.Data SoundData) {
        this.mSoundData = SoundData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.soundData);
        super.requestRebind();
    }

    /**
     * fieldId BR._all means the whole observable changed, which is what ObservableBoolean.set
     * reports.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: viewmodel.isFavourite, 1: viewmodel.isPlaying
        if (fieldId == BR._all && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                    mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen under one lock. A change that arrives during the
            // pass therefore sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SoundActivityViewModel viewmodel = mViewmodel;
        SoundData.Data soundData = mSoundData;
        boolean viewmodelIsFavouriteGet = false;
        boolean viewmodelIsPlayingGet = false;
        ProfileVideosAdapter viewmodelAdapter = null;
        String soundDataSoundTitle = null;

        // 0x17 covers the view model, both of its observables and a full pass. A pass caused only
        // by soundData (0x8) skips every view-model read and keeps the current registrations.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 = isFavourite | viewmodel | full pass, so toggling only isPlaying (0x2) leaves
            // the favourite views untouched.
            if ((dirtyFlags & 0x15L) != 0) {
                    ObservableBoolean viewmodelIsFavourite = viewmodel != null ? viewmodel.isFavourite : null;
                    // Registers a listener on the current observable in place of any earlier one.
                    // With a null view model the listener is removed and the value stays false.
                    updateRegistration(0, viewmodelIsFavourite);
                    if (viewmodelIsFavourite != null) {
                        // read viewmodel.isFavourite.get()
                        viewmodelIsFavouriteGet = viewmodelIsFavourite.get();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                    ObservableBoolean viewmodelIsPlaying = viewmodel != null ? viewmodel.isPlaying : null;
                    updateRegistration(1, viewmodelIsPlaying);
                    if (viewmodelIsPlaying != null) {
                        // read viewmodel.isPlaying.get()
                        viewmodelIsPlayingGet = viewmodelIsPlaying.get();
                    }
            }
            // adapter is a plain field, so it is read again only when the view model itself is
            // replaced or on a full pass (mask 0x14).
            if ((dirtyFlags & 0x14L) != 0 && viewmodel != null) {
                    // read viewmodel.adapter
                    viewmodelAdapter = viewmodel.adapter;
            }
        }
        // Mask 0x18 means soundData was replaced or a full pass is running; a null soundData
        // leaves the title null, which clears the text.
        if ((dirtyFlags & 0x18L) != 0 && soundData != null) {
                // read soundData.soundTitle
                soundDataSoundTitle = soundData.getSoundTitle();
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            // Example: with isFavourite true the icon is ic_fav_on and the label reads "Added to
            // Favourites"; a null view model shows the off icon and "Add to Favourites".
            this.mboundView3.setImageResource(viewmodelIsFavouriteGet ? R.drawable.ic_fav_on : R.drawable.ic_fav_off);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewmodelIsFavouriteGet ? "Added to Favourites" : "Add to Favourites");
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.imgPlay.setImageResource(viewmodelIsPlayingGet ? R.drawable.ic_baseline_pause_24 : R.drawable.ic_play_arrow_black_24dp);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // app:adapter
            this.mboundView5.setAdapter(viewmodelAdapter);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSoundTitle, soundDataSoundTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isFavourite
        flag 1 (0x2L): viewmodel.isPlaying
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): soundData
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Fills a music row from a Musics.SoundList and a favourite flag: the title and singer go into two
 * text views, and the flag picks the heart drawable and the icon's selected state. Each setter
 * marks its own bit in mDirtyFlags and requests a rebind. executeBindings then updates only the
 * views whose inputs changed, while the full-rebind bit from invalidateAll refreshes both groups.
 * The spinner and select button are only found by id, and no value is bound to them here.
 */
package com.tordanor.gullystar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordanor.gullystar.BR;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.model.music.Musics;

public class ItemMusicBindingImpl extends ItemMusicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The spinner and select button take slots 4 and 5. Slots 1 to 3 hold the title, singer
        // and favourite views, which are set from data.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spin_kit, 4);
        sViewsWithIds.put(R.id.btn_select, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivFavourite.setTag(null);
        this.tvSinger.setTag(null);
        this.tvSoundTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Both masks in executeBindings include it, so the
                // first pass sets the text and the icon.
                mDirtyFlags = 0x4L;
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
        if (BR.soundData == variableId) {
            setSoundData((Musics.SoundList) variable);
        }
        else if (BR.isFav == variableId) {
            // The value must be a non-null Boolean, because a null one fails when unboxed.
            setIsFav((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSoundData(@Nullable Musics.SoundList SoundData) {
        this.mSoundData = SoundData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.soundData);
        super.requestRebind();
    }

    public void setIsFav(boolean IsFav) {
        this.mIsFav = IsFav;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isFav);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Musics.SoundList soundData = mSoundData;
        boolean isFav = mIsFav;
        String soundDataSoundTitle = null;
        String soundDataSinger = null;
        int isFavIcon = 0;

        // 0x5 is the soundData bit 0x1 plus the full-rebind bit 0x4. Example: setIsFav(true) alone
        // leaves the flags at 0x2, and 0x2 & 0x5 = 0, so the text views keep their values and only
        // the icon block runs.
        if ((dirtyFlags & 0x5L) != 0) {
                // With soundData null, both strings stay null and the text views are set to null,
                // which clears earlier text when a row is bound again.
                if (soundData != null) {
                    // read soundData.soundTitle, soundData.singer
                    soundDataSoundTitle = soundData.getSoundTitle();
                    soundDataSinger = soundData.getSinger();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read isFav ? @drawable/ic_fav_on : @drawable/ic_fav_off
                isFavIcon = isFav ? R.drawable.ic_fav_on : R.drawable.ic_fav_off;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSoundTitle, soundDataSoundTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSinger, soundDataSinger);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivFavourite.setImageResource(isFavIcon);
            // The selected state follows the same flag as the drawable, so the two always change
            // together.
            this.ivFavourite.setSelected(isFav);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): soundData
        flag 1 (0x2L): isFav
        flag 2 (0x4L): null
    flag mapping end*/
}

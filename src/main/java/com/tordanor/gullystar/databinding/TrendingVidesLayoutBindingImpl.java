/*
 * Locates all 28 views of trending_vides_layout in one pass and passes them, typed, to the
 * abstract parent. The static table gives each layout id a slot in the array that mapBindings
 * fills, with slot 0 as the root RelativeLayout, and the constructor reads those slots back in the
 * parent's parameter order. The layout has no variables, observables or includes, so the
 * dirty-flag methods track one invalidation bit.
 */
package com.tordanor.gullystar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tordanor.gullystar.R;

public class TrendingVidesLayoutBindingImpl extends TrendingVidesLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // null because the layout includes no other binding layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow layout order, not field order, and the constructor must read the
        // same numbers: R.id.btn_download is slot 17, read as bindings[17] for btnDownload.
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.rtl, 2);
        sViewsWithIds.put(R.id.lout_user, 3);
        sViewsWithIds.put(R.id.btn_follow, 4);
        sViewsWithIds.put(R.id.tv_trending_position, 5);
        sViewsWithIds.put(R.id.lnr_username, 6);
        sViewsWithIds.put(R.id.tv_user_name, 7);
        sViewsWithIds.put(R.id.tv_address, 8);
        sViewsWithIds.put(R.id.tv_viewCount, 9);
        sViewsWithIds.put(R.id.tv_post_date, 10);
        sViewsWithIds.put(R.id.tv_descreption, 11);
        sViewsWithIds.put(R.id.tv_sound_name, 12);
        sViewsWithIds.put(R.id.img_user, 13);
        sViewsWithIds.put(R.id.likebtn, 14);
        sViewsWithIds.put(R.id.tv_likeCount, 15);
        sViewsWithIds.put(R.id.img_comment, 16);
        sViewsWithIds.put(R.id.btn_download, 17);
        sViewsWithIds.put(R.id.tv_comment_count, 18);
        sViewsWithIds.put(R.id.img_share, 19);
        sViewsWithIds.put(R.id.img_sound, 20);
        sViewsWithIds.put(R.id.ll_video_menu, 21);
        sViewsWithIds.put(R.id.ll_trending, 22);
        sViewsWithIds.put(R.id.iv_trending, 23);
        sViewsWithIds.put(R.id.img_sendBubble, 24);
        sViewsWithIds.put(R.id.iv_duet, 25);
        sViewsWithIds.put(R.id.ll_channel, 26);
        sViewsWithIds.put(R.id.iv_channel, 27);
        sViewsWithIds.put(R.id.iv_menu, 28);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TrendingVidesLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: the root in slot 0 plus the 28 ids above, the highest being 28 for
        // R.id.iv_menu.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private TrendingVidesLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The casts follow the parent's parameters: the first, btnDownload, is
        // bindings[17], and the last, tvViewCount, is bindings[9] from R.id.tv_viewCount.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[23]
            , (com.like.LikeButton) bindings[14]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (com.tordanor.gullystar.customview.socialView.SocialTextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find the root, before setRootTag stores
        // this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only flag bit, so nothing else can
                // be overwritten.
                mDirtyFlags = 0x1L;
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
        // No variables exist, so any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to mark dirty, so no change ever requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is updated, since the layout has no binding
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

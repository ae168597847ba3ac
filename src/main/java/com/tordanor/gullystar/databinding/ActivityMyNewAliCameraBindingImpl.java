/*
 * Finds the 26 views of the camera screen layout and passes them to ActivityMyNewAliCameraBinding;
 * two of these are included layouts with bindings of their own. The layout binds no variables of
 * its own, so its dirty flags only record whether the camera-contents binding or the speed binding
 * changed, or whether everything must be redone. Rebinding, pending checks, invalidation and the
 * lifecycle owner are all passed down to the two child bindings, so callers only deal with this
 * object.
 */
package com.tordanor.gullystar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tordanor.gullystar.R;

public class ActivityMyNewAliCameraBindingImpl extends ActivityMyNewAliCameraBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 holds camera_contents_layout, whose binding goes in slot 3, and slot 2 holds
        // video_speed_layout, whose binding goes in slot 4; mapBindings creates those child
        // bindings while it fills the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"camera_contents_layout"},
            new int[] {3},
            new int[] {R.layout.camera_contents_layout});
        sIncludes.setIncludes(2, 
            new String[] {"video_speed_layout"},
            new int[] {4},
            new int[] {R.layout.video_speed_layout});
        // Views with ids take slots 5 to 25, and their order must match the bindings indexes
        // passed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.RL_compress_process, 5);
        sViewsWithIds.put(R.id.camera_preview, 6);
        sViewsWithIds.put(R.id.card, 7);
        sViewsWithIds.put(R.id.functions_layout, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
        sViewsWithIds.put(R.id.iv_flip, 10);
        sViewsWithIds.put(R.id.iv_gallery, 11);
        sViewsWithIds.put(R.id.iv_sound, 12);
        sViewsWithIds.put(R.id.iv_start_video, 13);
        sViewsWithIds.put(R.id.ll_bottom, 14);
        sViewsWithIds.put(R.id.ll_header, 15);
        sViewsWithIds.put(R.id.ll_sound, 16);
        sViewsWithIds.put(R.id.progress_bar, 17);
        sViewsWithIds.put(R.id.progressBar1, 18);
        sViewsWithIds.put(R.id.rl_recording_view, 19);
        sViewsWithIds.put(R.id.slot_container, 20);
        sViewsWithIds.put(R.id.tv_done_recording, 21);
        sViewsWithIds.put(R.id.tv_my_sounds, 22);
        sViewsWithIds.put(R.id.tv_timer, 23);
        sViewsWithIds.put(R.id.tv_video_timer, 24);
        sViewsWithIds.put(R.id.video_progress, 25);
    }

    public ActivityMyNewAliCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityMyNewAliCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable fields: the two included bindings, watched as local fields 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.SurfaceView) bindings[6]
            , (com.tordanor.gullystar.databinding.CameraContentsLayoutBinding) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (com.tordanor.gullystar.customview.progressbar.SegmentedProgressBar) bindings[17]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[20]
            , (com.tordanor.gullystar.databinding.VideoSpeedLayoutBinding) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Chronometer) bindings[24]
            , (android.widget.ProgressBar) bindings[25]
            );
        this.llCameraContent.setTag(null);
        this.llSpeedContainer.setTag(null);
        // Makes this binding the container of each child, so the children are rebound as part of
        // this binding's pass.
        setContainedBinding(this.cameraWidges);
        setContainedBinding(this.speed);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces a full pass. Both children are invalidated too, so their own views
                // are rebound in the same pass.
                mDirtyFlags = 0x4L;
        }
        cameraWidges.invalidateAll();
        speed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts as pending here, because executeBindings runs
        // both children.
        if (cameraWidges.hasPendingBindings()) {
            return true;
        }
        if (speed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so they follow the same lifecycle as this binding.
        cameraWidges.setLifecycleOwner(lifecycleOwner);
        speed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a whole-binding change in the speed child arrives as localFieldId 1 and sets
        // flag 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeIncluded(fieldId, 0x1L);
            case 1 :
                return onChangeIncluded(fieldId, 0x2L);
        }
        return false;
    }

    // field id 0 stands for a change of the whole included binding
    private boolean onChangeIncluded(int fieldId, long flag) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        // A change to a single field of a child is not recorded here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Both children are executed on every pass, whichever flags were set.
        executeBindingsOn(cameraWidges);
        executeBindingsOn(speed);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cameraWidges
        flag 1 (0x2L): speed
        flag 2 (0x4L): null
    flag mapping end*/
}

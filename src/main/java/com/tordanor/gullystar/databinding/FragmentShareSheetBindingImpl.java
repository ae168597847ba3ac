/*
 * Wires a share sheet's four clickable text rows to a ShareSheetViewModel, and each row's listener
 * forwards a fixed number to the view model's onItemClick. The listeners are attached only on the
 * full-rebind pass. They read mViewModel at click time, so setViewModel needs no rewiring even
 * though it requests a rebind. The copy, download and report views are found by id and handed to
 * the base class, and no value is bound to them here.
 */
package com.tordanor.gullystar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordanor.gullystar.BR;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.viewmodel.ShareSheetViewModel;

public class FragmentShareSheetBindingImpl extends FragmentShareSheetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the three button ids to slots 5, 6 and 7 of the eight-slot bindings array. Slots 0
        // to 4 hold the root and the four listener rows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_copy, 5);
        sViewsWithIds.put(R.id.btn_download, 6);
        sViewsWithIds.put(R.id.btn_report, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners: android:onClick="@{() -> viewModel.onItemClick.setValue(n)}"
    private final android.view.View.OnClickListener mCallback1 = v -> _internalCallbackOnClick(1, v);
    private final android.view.View.OnClickListener mCallback2 = v -> _internalCallbackOnClick(2, v);
    private final android.view.View.OnClickListener mCallback3 = v -> _internalCallbackOnClick(3, v);
    /**
     * Click codes: rows 1, 2 and 3 send their own index, but row 4 sends 0, so whatever handles
     * onItemClick must treat 0 as the fourth row.
     */
    private final android.view.View.OnClickListener mCallback4 = v -> _internalCallbackOnClick(0, v);

    public FragmentShareSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentShareSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x2, the only bit executeBindings tests, so every full invalidation
                // attaches all four listeners again.
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((ShareSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ShareSheetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x1 bit is never tested in executeBindings, so the rebind requested here leaves
            // the views unchanged. The new view model takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // Only 0x2 is checked. A setViewModel call (0x1) leaves the listeners in place, which
            // works because the callbacks look up mViewModel when clicked.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The field is read on each click, so the most recent setViewModel value receives the
        // code.
        ShareSheetViewModel viewModel = mViewModel;
        // A click before any view model is set, or while onItemClick is null, is ignored.
        if (viewModel != null && viewModel.onItemClick != null) {
            viewModel.onItemClick.setValue(sourceId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a fragment layout whose root FrameLayout holds one RecyclerView to a MusicChildViewModel,
 * and picks which of the view model's two adapters the list shows. setViewModel and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, then pushes the chosen adapter into rvMusic. Because the constructor calls
 * invalidateAll, the first pass runs even before a view model is set.
 */
package com.tordanor.gullystar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanor.gullystar.BR;
import com.tordanor.gullystar.viewmodel.MusicChildViewModel;

public class FragmentMusicChildBindingImpl extends FragmentMusicChildBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMusicChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has two slots: index 0 is the root FrameLayout and index 1 the
        // RecyclerView. No ids are mapped here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMusicChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvMusic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones starting value becomes just 0x2
                // and the first executeBindings sees only the full-rebind bit.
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
            setViewModel((MusicChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MusicChildViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setters and executeBindings touch mDirtyFlags under the same lock. executeBindings
            // copies and clears in one step, so a bit set after that copy survives for the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and only setViewModel or
        // invalidateAll can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MusicChildViewModel viewModel = mViewModel;
        RecyclerView.Adapter<?> viewModelAdapter = null;

        // Mask 0x3 covers both bits. setViewModel alone gives 0x1 & 0x3 = 1 and a full rebind
        // gives 0x2 & 0x3 = 2, so in either case the adapter is read again.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null view model leaves viewModelAdapter null, and the later setAdapter(null)
                // empties the list instead of keeping the old adapter.
                if (viewModel != null) {
                    // read viewModel.type == 1 ? viewModel.musicsListAdapter : viewModel.categoryAdapter
                    viewModelAdapter = viewModel.type == 1 ? viewModel.musicsListAdapter : viewModel.categoryAdapter;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // app:adapter
            this.rvMusic.setAdapter(viewModelAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

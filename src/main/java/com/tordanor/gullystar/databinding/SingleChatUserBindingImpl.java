/*
 * Builds the single_chat_user binding by mapping eleven slots in one pass, two of which hold the
 * bindings of included layouts. Those two child bindings are observed fields 0 and 1, and each
 * invalidation, pending check, lifecycle owner and rebind is passed on to them. mDirtyFlags
 * records what changed: 0x1 for chatHeader, 0x2 for llBottomAttachment and 0x4 for a full
 * invalidation.
 */
package com.tordanor.gullystar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tordanor.gullystar.R;

public class SingleChatUserBindingImpl extends SingleChatUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 matches the slot count given to mapBindings. setIncludes(1, ...) means the view in
        // slot 1 holds a chat_header include whose binding goes to slot 3, and slot 2 likewise
        // holds attachment_extra in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"chat_header"},
            new int[] {3},
            new int[] {R.layout.chat_header});
        sIncludes.setIncludes(2, 
            new String[] {"attachment_extra"},
            new int[] {4},
            new int[] {R.layout.attachment_extra});
        sViewsWithIds = new android.util.SparseIntArray();
        // Plain views take slots 5 to 10, after the included bindings.
        sViewsWithIds.put(R.id.rv_chat, 5);
        sViewsWithIds.put(R.id.rl_bottom, 6);
        sViewsWithIds.put(R.id.card_chat, 7);
        sViewsWithIds.put(R.id.et_message, 8);
        sViewsWithIds.put(R.id.iv_send_message, 9);
        sViewsWithIds.put(R.id.iv_attachment, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SingleChatUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SingleChatUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (com.tordanor.gullystar.databinding.ChatHeaderBinding) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.tordanor.gullystar.databinding.AttachmentExtraBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Slots 1 and 2 come from the include table rather than sViewsWithIds; their marker tags
        // are cleared once mapped.
        this.RLHEAD.setTag(null);
        this.attachLayout.setTag(null);
        // Links each child to this binding so the child's changes reach onFieldChange and it is
        // rebound along with this one.
        setContainedBinding(this.chatHeader);
        setContainedBinding(this.llBottomAttachment);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit; the children then invalidate themselves, so
                // a full rebind reaches all three bindings.
                mDirtyFlags = 0x4L;
        }
        chatHeader.invalidateAll();
        llBottomAttachment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this binding pending even when its own flags are 0.
        if (chatHeader.hasPendingBindings()) {
            return true;
        }
        if (llBottomAttachment.hasPendingBindings()) {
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
        // The included layouts get the same owner, so their lifecycle-aware observation follows
        // this binding's owner.
        chatHeader.setLifecycleOwner(lifecycleOwner);
        llBottomAttachment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is chatHeader and field 1 is llBottomAttachment; any other id returns
                // false and requests nothing.
                return onChangeChatHeader((com.tordanor.gullystar.databinding.ChatHeaderBinding) object, fieldId);
            case 1 :
                return onChangeLlBottomAttachment((com.tordanor.gullystar.databinding.AttachmentExtraBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole included binding
    private boolean onChangeChatHeader(com.tordanor.gullystar.databinding.ChatHeaderBinding ChatHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps bits already set: with 0x4 pending, a header change gives 0x5, so
                    // no earlier change is lost.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlBottomAttachment(com.tordanor.gullystar.databinding.AttachmentExtraBinding LlBottomAttachment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change during the
            // rebind sets a bit again and is handled on the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(chatHeader);
        executeBindingsOn(llBottomAttachment);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatHeader
        flag 1 (0x2L): llBottomAttachment
        flag 2 (0x4L): null
    flag mapping end*/
}

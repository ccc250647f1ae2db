/*
 * Concrete binding for not_install_wx. mapBindings fills four slots: the root FrameLayout in slot
 * 0 and the title, download and close views in slots 1 to 3. These are passed to the superclass in
 * the order close, download, title. No variables are bound, and mDirtyFlags, under this object's
 * lock, only marks a pending rebind.
 */
package com.dorvidor.sinzar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvidor.sinzar.R;

public class NotInstallWxBindingImpl extends NotInstallWxBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers start at 1 because slot 0 holds the root.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.btnDownload, 2);
        sViewsWithIds.put(R.id.btnClose, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRootBox;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NotInstallWxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NotInstallWxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor order is close, download, title, so slots 3, 2 and 1 are passed in
        // reverse. The casts use the UIText from com.dorvidor.ai.view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.dorvidor.ai.view.UIText) bindings[2]
            , (com.dorvidor.ai.view.UIText) bindings[1]
            );
        // The root FrameLayout is kept here because no superclass field refers to it.
        this.mRootBox = (android.widget.FrameLayout) bindings[0];
        this.mRootBox.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit replaces the all-ones starting value.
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for adapter_node_code_block. The root LinearLayout stays private as
 * mboundView0, while the three mapped children go to the parent's public fields. The constructor
 * fills a four-slot array from the view tree, clears the root tag, stores the binding on the root
 * and calls invalidateAll to schedule a rebind. executeBindings only zeroes the dirty flag, since
 * nothing is bound to variables. Every read and write of mDirtyFlags happens under this object's
 * lock.
 */
package com.dorvidor.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.ai.R;

public class AdapterNodeCodeBlockBindingImpl extends AdapterNodeCodeBlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 3, with slot 0 kept for the root. For example, R.id.text_view goes
        // to slot 3, and the constructor casts that slot to AppCompatTextView for textView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.copyBtn, 1);
        sViewsWithIds.put(R.id.copyImg, 2);
        sViewsWithIds.put(R.id.text_view, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AdapterNodeCodeBlockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AdapterNodeCodeBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        // The root must be a LinearLayout or this cast throws. In this class it is used only to
        // clear its tag.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 0 marks the one flag listed in the mapping below, and requestRebind then
            // schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

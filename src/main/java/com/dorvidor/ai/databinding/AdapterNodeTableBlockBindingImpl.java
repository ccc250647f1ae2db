/*
 * Concrete binding for adapter_node_table_block. Its HorizontalScrollView root is kept privately,
 * and its TableLayout child fills the parent's public field. Construction maps the tree into a
 * two-slot array, clears the root tag, attaches this binding to the root and calls invalidateAll
 * so that a rebind is requested. executeBindings then only resets the dirty flag, as no variables
 * are bound.
 */
package com.dorvidor.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.ai.R;

public class AdapterNodeTableBlockBindingImpl extends AdapterNodeTableBlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.table_layout lands in slot 1, the only slot besides the root in slot 0. That
        // matches the array size of 2 passed below.
        sViewsWithIds.put(R.id.table_layout, 1);
    }
    // views
    @NonNull
    private final HorizontalScrollView mboundView0;

    public AdapterNodeTableBlockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AdapterNodeTableBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TableLayout) bindings[1]
        );
        // The root must be a HorizontalScrollView or this cast throws.
        this.mboundView0 = (HorizontalScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // This layout knows no variable ids, so the call ignores its arguments and reports true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so field changes never trigger a rebind.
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

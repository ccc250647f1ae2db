/*
 * Concrete activity_net_test binding. mapBindings fills a seven-slot array from the root using
 * sViewsWithIds, and the private constructor casts slots 1 to 6 into the superclass fields while
 * keeping slot 0, the LinearLayout root, as mboundView0. executeBindings writes to no view, so
 * mDirtyFlags only records whether the pass requested by invalidateAll has run.
 */
package com.dorvidor.dict.netdiag.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.dict.netdiag.R;

public class ActivityNetTestBindingImpl extends ActivityNetTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots; for example R.id.container maps to 6, so bindings[6] becomes the
        // FrameLayout field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.toggle_type, 2);
        sViewsWithIds.put(R.id.toggle_info, 3);
        sViewsWithIds.put(R.id.toggle_speed, 4);
        sViewsWithIds.put(R.id.btn_bug, 5);
        sViewsWithIds.put(R.id.container, 6);
    }
    /**
     * Root view of the layout, kept here because the superclass has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNetTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is root slot 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityNetTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is not slot order: btnBug reads slot 5 and toggleType reads slot 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag that the mapper matched, before setRootTag links the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables; any nonzero value means a pass
                // is pending.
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
        // Accepts every id, returns true and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so hasPendingBindings turns false; no view changes.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

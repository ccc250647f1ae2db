/*
 * Concrete bug_code_dialog binding. mapBindings fills a four-slot array from the root, with edt in
 * slot 1, start in 2 and cancel in 3. The constructor casts these into the superclass fields and
 * keeps slot 0, the FrameLayout root, as mboundView0. Because executeBindings writes to no view,
 * the dirty flag only records whether the first pass has run.
 */
package com.dorvidor.dict.netdiag.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.dict.netdiag.R;

public class BugCodeDialogBindingImpl extends BugCodeDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table; the slots chosen here are the indexes the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt, 1);
        sViewsWithIds.put(R.id.start, 2);
        sViewsWithIds.put(R.id.cancel, 3);
    }
    /**
     * Root of the dialog layout, which the superclass has no field for.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BugCodeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is root slot 0 plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BugCodeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, cancel, edt, start, which reads 3,
        // 1, 2.
        super(bindingComponent, root, 0
            , (com.dorvidor.base.UIText) bindings[3]
            , (com.dorvidor.base.UiEditText) bindings[1]
            , (com.dorvidor.base.UIText) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the mapper matched, then setRootTag links the root to this binding and
        // invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough with no variables; any nonzero value means a pass is pending.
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
        // Returns true for any variableId without storing it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this is always false.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

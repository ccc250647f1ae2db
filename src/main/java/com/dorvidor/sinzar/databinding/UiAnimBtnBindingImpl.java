/*
 * Concrete data binding for the animated button layout. mapBindings finds the views in one pass,
 * and they are handed to the superclass in its parameter order while the root is kept in a private
 * field. No variables or observable fields are declared, so the single dirty flag only marks that
 * a rebind is pending, and executeBindings just clears it.
 */
package com.dorvidor.sinzar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvidor.sinzar.R;

public class UiAnimBtnBindingImpl extends UiAnimBtnBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 hold the named children and the root takes slot 0, which gives the size of
        // 7 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spaceView, 1);
        sViewsWithIds.put(R.id.shadowView, 2);
        sViewsWithIds.put(R.id.shadowMashikView, 3);
        sViewsWithIds.put(R.id.box, 4);
        sViewsWithIds.put(R.id.ui_tv, 5);
        sViewsWithIds.put(R.id.img, 6);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.layout.QMUIFrameLayout mboundView0;

    public UiAnimBtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UiAnimBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index matches sViewsWithIds: for example, box was registered as slot 4, so it is
        // read from bindings[4]. The 0 is the local field count.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[3]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (com.dorvidor.base.UIText) bindings[5]
            );
        // The root comes from slot 0. Its tag is cleared once mapping is done, and setRootTag then
        // stores this binding on root.
        this.mboundView0 = (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so this replaces the all-ones start value.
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
        // No variables exist, so any id is reported as accepted without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so the pass only resets the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

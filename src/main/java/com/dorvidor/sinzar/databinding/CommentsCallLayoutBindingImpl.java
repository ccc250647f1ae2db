/*
 * Binds a layout that has twelve id-bearing views and no data variables. The static table gives
 * each view id a slot from 1 to 12 in the array that mapBindings fills, and slot 0 is the root
 * LinearLayout. The public constructor collects the views, and the private constructor passes them
 * to the parent class, tags the root and marks the binding dirty. Dirty state lives in mDirtyFlags
 * under this object's lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
 */
package com.dorvidor.sinzar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class CommentsCallLayoutBindingImpl extends CommentsCallLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indexes the private constructor reads. For example,
        // childCallTv is stored at 8 and read back as bindings[8].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.childAvatarImg, 1);
        sViewsWithIds.put(R.id.childNameTv, 2);
        sViewsWithIds.put(R.id.childVipImg, 3);
        sViewsWithIds.put(R.id.rCallImg, 4);
        sViewsWithIds.put(R.id.rNameTv, 5);
        sViewsWithIds.put(R.id.childDesTv, 6);
        sViewsWithIds.put(R.id.childTimeTv, 7);
        sViewsWithIds.put(R.id.childCallTv, 8);
        sViewsWithIds.put(R.id.childDelTv, 9);
        sViewsWithIds.put(R.id.childStateTv, 10);
        sViewsWithIds.put(R.id.childLikeImg, 11);
        sViewsWithIds.put(R.id.childLikeTv, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommentsCallLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: slot 0 for the root plus the 12 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CommentsCallLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observed local fields, which agrees with onFieldChange
        // reporting no change for any field.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (com.dorvidor.base.UIText) bindings[8]
            , (com.dorvidor.base.UIText) bindings[9]
            , (com.dorvidor.base.UIText) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (com.dorvidor.base.UIText) bindings[12]
            , (com.dorvidor.base.UIText) bindings[2]
            , (com.dorvidor.base.UIText) bindings[10]
            , (com.dorvidor.base.UIText) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.dorvidor.base.UIText) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag left by inflation is cleared, then setRootTag lets the library find this binding
        // from the root view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones. It narrows the
        // flags to 0x1 and schedules a first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here.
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
        // Any id is accepted and nothing is stored, because no field holds a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared, since with no variables there are no view values to write;
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Supplies the concrete xieyi_check_lyt binding: it collects the layout's views into numbered
 * slots, passes them to its parent type, and tracks a dirty flag. The layout declares no variables
 * and observes no fields, so a rebind changes no view and executeBindings only clears the flag.
 * invalidateAll sets the flag and requests a rebind; hasPendingBindings reports whether the flag
 * is still set.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class XieyiCheckLytBindingImpl extends XieyiCheckLytBinding {

    /**
     * Stays null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the array returned by mapBindings; slot 0 is kept for the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mBox, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.messageTv, 3);
        sViewsWithIds.put(R.id.noBtn, 4);
        sViewsWithIds.put(R.id.okBtn, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Six slots cover the root in slot 0 plus the five mapped views in slots 1 to 5.
     */
    public XieyiCheckLytBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private XieyiCheckLytBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read by the number given in sViewsWithIds, so the argument order follows
        // the parent constructor; for example, titleTv comes last from slot 2 while messageTv
        // comes from slot 3.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[1]
            , (com.dorvidor.base.UIText) bindings[3]
            , (com.dorvidor.base.UIText) bindings[4]
            , (com.dorvidor.base.UIText) bindings[5]
            , (com.dorvidor.base.UIText) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag and then sets the root tag to this binding, so the binding can be
        // found from its root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings is true until executeBindings first
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the lowest bit is used, because the layout has nothing else to mark dirty.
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

    /**
     * The layout declares no variables, so any ID is accepted, the value is ignored, and the
     * result is always true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

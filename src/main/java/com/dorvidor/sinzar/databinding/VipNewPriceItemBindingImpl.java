/*
 * Wires up a price item layout for the data binding library, which binds no variables or
 * observable fields. The constructor collects the root and six id-tagged views into one array and
 * hands them to the superclass. A single dirty flag, read and written under the instance lock,
 * tracks whether a rebind is pending. It starts with all bits set, invalidateAll sets it to 1 and
 * requests a rebind, executeBindings clears it to 0, and hasPendingBindings reports whether it is
 * non-zero.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class VipNewPriceItemBindingImpl extends VipNewPriceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its slot in the bindings array; slot 0 is reserved for the root, so the ids
        // start at 1 and mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.priceTv1, 2);
        sViewsWithIds.put(R.id.priceTv, 3);
        sViewsWithIds.put(R.id.tianTv, 4);
        sViewsWithIds.put(R.id.lineTv, 5);
        sViewsWithIds.put(R.id.dayTv, 6);
    }
    private long mDirtyFlags = -1L;

    public VipNewPriceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VipNewPriceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the ids sorted by name, not by slot number: dayTv 6,
        // lineTv 5, priceTv 3, priceTv1 2, tianTv 4, titleTv 1. The 0 means no observable local
        // fields are registered.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[0]
            , (com.dorvidor.base.UIText) bindings[6]
            , (com.dorvidor.base.UIText) bindings[5]
            , (com.dorvidor.base.UIText) bindings[3]
            , (com.dorvidor.base.UIText) bindings[2]
            , (com.dorvidor.base.UIText) bindings[4]
            , (com.dorvidor.base.UIText) bindings[1]
            );
        // Clears the tag the root carried for view lookup; setRootTag then stores this binding on
        // the root view so it can be found from that view later.
        this.box.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

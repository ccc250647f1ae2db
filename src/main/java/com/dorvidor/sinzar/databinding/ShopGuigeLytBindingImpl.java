/*
 * Wires a data-binding layout whose root is a QMUILinearLayout. A static table gives each of
 * twelve child ids a slot in the array that mapBindings fills, and the constructor casts each slot
 * to its view type and hands it to the parent binding. The layout declares no variables, so the
 * only state is mDirtyFlags: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view.
 */
package com.dorvidor.sinzar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class ShopGuigeLytBindingImpl extends ShopGuigeLytBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the ids take slots 1 to 12 and mapBindings is asked
        // for 13 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coverImg, 1);
        sViewsWithIds.put(R.id.shopNameTv, 2);
        sViewsWithIds.put(R.id.shopPriceTv, 3);
        sViewsWithIds.put(R.id.orgPriceTv, 4);
        sViewsWithIds.put(R.id.ensureTv, 5);
        sViewsWithIds.put(R.id.btnClose, 6);
        sViewsWithIds.put(R.id.itemBox, 7);
        sViewsWithIds.put(R.id.addShopBtn, 8);
        sViewsWithIds.put(R.id.shopNumTv, 9);
        sViewsWithIds.put(R.id.minusShopBtn, 10);
        sViewsWithIds.put(R.id.buyBtn, 11);
        sViewsWithIds.put(R.id.priceTv1, 12);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.layout.QMUILinearLayout mboundView0;

    public ShopGuigeLytBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ShopGuigeLytBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot set in the static table. For example, bindings[8] is the view
        // with id addShopBtn, cast to ImageView. A view whose type differs from its cast fails
        // here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.dorvidor.base.UIText) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.dorvidor.base.UIText) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (com.dorvidor.base.UIText) bindings[4]
            , (com.dorvidor.base.UIText) bindings[12]
            , (com.dorvidor.base.UIText) bindings[2]
            , (com.dorvidor.base.UIText) bindings[9]
            , (com.dorvidor.base.UIText) bindings[3]
            );
        this.mboundView0 = (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[0];
        // The root's tag is reset before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. Setting it keeps hasPendingBindings true until
                // executeBindings clears it.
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
            // No variables exist, so nothing is stored and true is returned for any id.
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

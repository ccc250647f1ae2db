/*
 * Implements the vip_buy_anim_lyt binding. A static table maps view ids to array slots, and the
 * constructor collects the views into those slots and hands them to the superclass. The rebinding
 * hooks only reset a dirty flag, since this class has no variables or expressions. mDirtyFlags is
 * the only mutable state: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.dorvidor.sinzar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvidor.sinzar.R;

@SuppressWarnings("unchecked")
public class VipBuyAnimLytBindingImpl extends VipBuyAnimLytBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot in the array that mapBindings fills. Slot 0 is left for the root,
        // so numbering starts at 1. A changed or duplicated number would put a view into the wrong
        // constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shareBox, 1);
        sViewsWithIds.put(R.id.shareUserNameTv, 2);
        sViewsWithIds.put(R.id.vipBgAlpha, 3);
        sViewsWithIds.put(R.id.vipHeaderBox, 4);
        sViewsWithIds.put(R.id.titleTv, 5);
        sViewsWithIds.put(R.id.vipAnimNameTv, 6);
        sViewsWithIds.put(R.id.infoTv, 7);
        sViewsWithIds.put(R.id.descTv, 8);
        sViewsWithIds.put(R.id.vipSmallLeftImg, 9);
        sViewsWithIds.put(R.id.vipSmallRightImg, 10);
        sViewsWithIds.put(R.id.vipSmallLeftAlpha, 11);
        sViewsWithIds.put(R.id.vipSmallRightAlpha, 12);
        sViewsWithIds.put(R.id.vipBigLeftImg, 13);
        sViewsWithIds.put(R.id.vipBigRightImg, 14);
        sViewsWithIds.put(R.id.vipBigLeftAlpha, 15);
        sViewsWithIds.put(R.id.vipBigRightAlpha, 16);
        sViewsWithIds.put(R.id.vipAnimCloseBtn, 17);
        sViewsWithIds.put(R.id.btnTextTv, 18);
    }

    public VipBuyAnimLytBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the largest slot number, 18, leaving index 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private VipBuyAnimLytBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.dorvidor.base.UIText) bindings[18]
            , (com.dorvidor.base.UIText) bindings[8]
            , (com.dorvidor.base.UIText) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (com.dorvidor.base.UIText) bindings[2]
            , (com.dorvidor.base.UIText) bindings[5]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[17]
            , (com.dorvidor.base.UIText) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[10]
            );
        // The root is passed in as animBox. Clearing its tag and then calling setRootTag stores
        // this binding on the root, which is how a later bind on the same view finds it.
        this.animBox.setTag(null);
        setRootTag(root);
        // Marks the bindings dirty and schedules a rebind, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized so that reads and writes of mDirtyFlags on different threads see a
        // consistent value.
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
        // Nothing is stored, and every variableId is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind only clears the flag, after which
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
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

/*
 * Binds the views of the dlna control dialog layout for the data-binding base class. A static
 * table assigns 22 view ids to slots 1–22 of a 23-slot array. The constructor fills that array by
 * walking the root with mapBindings, casts each slot into the superclass fields and keeps slot 0
 * as the root LinearLayout. One dirty bit tracks whether a rebind is pending: invalidateAll sets
 * it and schedules a rebind, and executeBindings clears it without touching any view. Every access
 * to the bit synchronizes on this instance.
 */
package com.dorvidor.sinzar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvidor.sinzar.R;

public class DlnaControllDialogBindingImpl extends DlnaControllDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is an index into the bindings array, so R.id.backImg lands in bindings[1].
        // Slot 0 is kept for the root, so the array size given to mapBindings must be the highest
        // slot plus one: 22 + 1 = 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backImg, 1);
        sViewsWithIds.put(R.id.dlnaTopImg, 2);
        sViewsWithIds.put(R.id.closeImg, 3);
        sViewsWithIds.put(R.id.volume_jia_1, 4);
        sViewsWithIds.put(R.id.volume_jian_1, 5);
        sViewsWithIds.put(R.id.back15Img, 6);
        sViewsWithIds.put(R.id.next15Img, 7);
        sViewsWithIds.put(R.id.dlnaListImg, 8);
        sViewsWithIds.put(R.id.qualityBtn, 9);
        sViewsWithIds.put(R.id.qualityImg, 10);
        sViewsWithIds.put(R.id.qualityTv, 11);
        sViewsWithIds.put(R.id.volume_jia, 12);
        sViewsWithIds.put(R.id.volume_jian, 13);
        sViewsWithIds.put(R.id.playStateImg, 14);
        sViewsWithIds.put(R.id.muteImg, 15);
        sViewsWithIds.put(R.id.dlna_kisim_btn, 16);
        sViewsWithIds.put(R.id.shangyijiImg, 17);
        sViewsWithIds.put(R.id.xiayijiImg, 18);
        sViewsWithIds.put(R.id.seekBox, 19);
        sViewsWithIds.put(R.id.leftTimeTv, 20);
        sViewsWithIds.put(R.id.seek, 21);
        sViewsWithIds.put(R.id.rightTimeTv, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlnaControllDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds every tagged or listed view under root once and returns them by slot,
        // so the private constructor only has to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DlnaControllDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order, so bindings[6]
        // (back15Img) comes first. Each cast must match the view's real type in the layout, or a
        // ClassCastException is thrown here. The 0 is the count of observable local fields, which
        // is none.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.dorvidor.base.UIText) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.SeekBar) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared and the binding is then registered on the root view, so this
        // binding can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial value of mDirtyFlags with bit 0 alone and queues the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock so that scheduling never holds this instance's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. After executeBindings has cleared the flags, this
            // returns false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and every variableId is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to push into views. Clearing the flags only marks the
            // binding as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

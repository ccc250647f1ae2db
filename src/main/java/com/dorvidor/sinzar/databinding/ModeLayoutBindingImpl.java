/*
 * Data binding for the mode layout: the constructor hands a 25-slot array from mapBindings to the
 * superclass, casting each slot to its view type, and keeps slot 0 as the root LinearLayout. No
 * variables or observable fields are bound. The only state is mDirtyFlags, guarded by this
 * object's lock. invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package com.dorvidor.sinzar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvidor.sinzar.R;

public class ModeLayoutBindingImpl extends ModeLayoutBinding  {

    /**
     * No layouts are included, so mapBindings has no included-layout slots to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root view, so
     * the ids take slots 1 to 24.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerBox, 1);
        sViewsWithIds.put(R.id.avatarImg, 2);
        sViewsWithIds.put(R.id.userImg, 3);
        sViewsWithIds.put(R.id.nameTv, 4);
        sViewsWithIds.put(R.id.noVipTv, 5);
        sViewsWithIds.put(R.id.vipBox, 6);
        sViewsWithIds.put(R.id.vipTimeTv, 7);
        sViewsWithIds.put(R.id.modeHeader, 8);
        sViewsWithIds.put(R.id.lineView, 9);
        sViewsWithIds.put(R.id.tv, 10);
        sViewsWithIds.put(R.id.flowBox, 11);
        sViewsWithIds.put(R.id.recentHeader, 12);
        sViewsWithIds.put(R.id.gengduoBox, 13);
        sViewsWithIds.put(R.id.recentRec, 14);
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.btnSettings, 16);
        sViewsWithIds.put(R.id.btnLang, 17);
        sViewsWithIds.put(R.id.btnFeedback, 18);
        sViewsWithIds.put(R.id.btnHomeTab, 19);
        sViewsWithIds.put(R.id.btnYiqikan, 20);
        sViewsWithIds.put(R.id.btnShop, 21);
        sViewsWithIds.put(R.id.btnQuality, 22);
        sViewsWithIds.put(R.id.btnCC, 23);
        sViewsWithIds.put(R.id.btnSwitch, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootBox;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ModeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root at index 0 plus the 24 ids put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ModeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is bound. The casts follow the
        // superclass constructor's parameter order, not the slot order. For example, bindings[2]
        // (avatarImg) goes first as a QMUIRadiusImageView, and bindings[24] (btnSwitch) is the
        // ninth argument. A slot holding a different view type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
            , (com.dorvidor.base.UIText) bindings[23]
            , (com.dorvidor.base.UIText) bindings[18]
            , (com.dorvidor.base.UIText) bindings[19]
            , (com.dorvidor.base.UIText) bindings[17]
            , (com.dorvidor.base.UIText) bindings[22]
            , (com.dorvidor.base.UIText) bindings[16]
            , (com.dorvidor.base.UIText) bindings[21]
            , (com.dorvidor.base.UIText) bindings[24]
            , (com.dorvidor.base.UIText) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[1]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.dorvidor.base.UIText) bindings[4]
            , (com.dorvidor.base.UIText) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (com.dorvidor.sinzar.view.RecyclerViewInDrawer) bindings[14]
            , (com.dorvidor.sinzar.view.HorizontalScrollViewInDrawer) bindings[15]
            , (com.dorvidor.base.UIText) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.dorvidor.base.UIText) bindings[7]
            );
        this.mRootBox = (android.widget.LinearLayout) bindings[0];
        // Clears the root's view tag once the root has been mapped into slot 0.
        this.mRootBox.setTag(null);
        // Links this binding to the root view so later lookups by view return this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the single flag bit this binding
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes no variables: any id and value are ignored and reported as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass, since there are no expressions to write
            // into views.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Wraps the parent fragment layout in a data binding whose views are collected once by mapBindings
 * and handed to the superclass constructor by slot index. The layout has no variables or observed
 * fields, so the binding work comes down to one dirty flag: invalidateAll sets it and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings reports it, each under the instance
 * lock. The public constructor must run first, because it fills the bindings array before the
 * private one casts its slots.
 */
package com.dorvidor.sinzar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvidor.sinzar.R;

public class FragmentParentBindingImpl extends FragmentParentBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array that mapBindings fills. Slot 0 is not
     * listed here, and the constructor reads the drawer from it.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainBox, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.bottomBar, 3);
        sViewsWithIds.put(R.id.blurView, 4);
        sViewsWithIds.put(R.id.mainTb, 5);
        sViewsWithIds.put(R.id.main_radioGrp, 6);
        sViewsWithIds.put(R.id.tab_kino, 7);
        sViewsWithIds.put(R.id.tab_tiyatir, 8);
        sViewsWithIds.put(R.id.tab_exquisite, 9);
        sViewsWithIds.put(R.id.exquisiteImg, 10);
        sViewsWithIds.put(R.id.tab_tv, 11);
        sViewsWithIds.put(R.id.tab_download, 12);
        sViewsWithIds.put(R.id.tab_me, 13);
        sViewsWithIds.put(R.id.userCountView, 14);
        sViewsWithIds.put(R.id.adminTab, 15);
        sViewsWithIds.put(R.id.adminNameTv, 16);
        sViewsWithIds.put(R.id.adminIdTv, 17);
        sViewsWithIds.put(R.id.adminXiaJiaTab, 18);
        sViewsWithIds.put(R.id.adminCancelTab, 19);
        sViewsWithIds.put(R.id.animBox, 20);
        sViewsWithIds.put(R.id.logoBox, 21);
        sViewsWithIds.put(R.id.cocoAnimView, 22);
    }

    public FragmentParentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length: slots 0 through 22, where 22 is the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot fixed in sViewsWithIds; for example, mainBox at slot 1 arrives
        // as a QMUIFrameLayout, and a view of another type throws ClassCastException here. The 0
        // is the count of observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[19]
            , (com.dorvidor.base.UIText) bindings[17]
            , (com.dorvidor.base.UIText) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[20]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (com.dorvidor.sinzar.view.CocoView) bindings[22]
            , (android.widget.FrameLayout) bindings[2]
            , (com.dorvidor.ai.AiDrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[21]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[1]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[11]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[14]
            );
        // Clears the drawer's tag before setRootTag attaches this binding to the root view.
        this.drawer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away so that the first scheduled pass runs
        // executeBindings.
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
        // Stores nothing and returns true for any variableId, since the binding holds no
        // variables.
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
            // Clearing the flag is the whole pass; no view properties are set from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

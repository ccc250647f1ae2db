/*
 * Concrete binding for duanju_kisim_dialog_ui: it maps the tree once into a seven-slot array and
 * passes the slots, cast to their view types, to the parent. Slot 0, the root, becomes
 * bigKisimBox, so no separate root field is kept. The rebind cycle only sets and clears a dirty
 * flag.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class DuanjuKisimDialogUiBindingImpl extends DuanjuKisimDialogUiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow these puts; for example, kisimFilterTab is slot 5 and reaches the
        // parent as the TabScrollSlider argument.
        sViewsWithIds.put(R.id.closeTv, 1);
        sViewsWithIds.put(R.id.kisimTv, 2);
        sViewsWithIds.put(R.id.refrehKisimBox, 3);
        sViewsWithIds.put(R.id.kisimStateTv, 4);
        sViewsWithIds.put(R.id.kisimFilterTab, 5);
        sViewsWithIds.put(R.id.mRec, 6);
    }

    public DuanjuKisimDialogUiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DuanjuKisimDialogUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[0]
            , (com.dorvidor.base.UIText) bindings[1]
            , (com.dorvidor.sinzar.view.TabScrollSlider) bindings[5]
            , (com.dorvidor.base.UIText) bindings[4]
            , (com.dorvidor.base.UIText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[3]
            );
        // Clears the tag that mapBindings read from the root; setRootTag then records this binding
        // on it.
        this.bigKisimBox.setTag(null);
        setRootTag(root);
        // Moves the flag from its all-ones initial value to 0x1 and schedules the first pass.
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

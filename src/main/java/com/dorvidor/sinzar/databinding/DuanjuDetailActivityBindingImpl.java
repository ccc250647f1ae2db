/*
 * Concrete binding for duanju_detail_activity: it finds the views in one walk of the tree and
 * passes them up to the abstract parent. The static id table gives each named view a slot in the
 * array from mapBindings. The unnamed root lands in slot 0 and is kept in mboundView0, because the
 * parent has no field for it. No variable is bound, so rebinding only sets and clears a dirty
 * flag.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class DuanjuDetailActivityBindingImpl extends DuanjuDetailActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mRec takes slot 1 and btnBack slot 3, so the constructor passes bindings[3] first,
        // matching the parent's btnBack parameter.
        sViewsWithIds.put(R.id.mRec, 1);
        sViewsWithIds.put(R.id.titleBox, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.kisimTv, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DuanjuDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DuanjuDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.dorvidor.base.UIText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.dorvidor.base.UIText) bindings[4]
            );
        // The root FrameLayout is held only here. Its layout tag is cleared after mapping, and
        // setRootTag then marks the root with this binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flag to 0x1 and schedules the first pass.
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

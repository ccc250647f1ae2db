/*
 * Concrete data binding for new_kino_fragment. mapBindings fills six slots, and slot 0, the root,
 * doubles as the bgBox FrameLayout, so there is no separate root field. No variables or
 * observables are bound. mDirtyFlags, guarded by this object's lock, only tracks whether a rebind
 * is pending, and executeBindings just clears it.
 */
package com.dorvidor.sinzar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvidor.sinzar.R;

public class NewKinoFragmentBindingImpl extends NewKinoFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids take slots 1 to 5, and slot 0 is the root.
        sViewsWithIds.put(R.id.refreshView, 1);
        sViewsWithIds.put(R.id.refreshHeaderView, 2);
        sViewsWithIds.put(R.id.mRec, 3);
        sViewsWithIds.put(R.id.menuBox, 4);
        sViewsWithIds.put(R.id.menuHeaderBox, 5);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NewKinoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewKinoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root and is passed as bgBox. The others are cast in constructor
        // order. For example, slot 1 (refreshView) goes last as a SmartRefreshLayout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.dorvidor.sinzar.view.MaterialHeader) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        // bgBox is the root, so this clears the root's view tag.
        this.bgBox.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the one flag bit used here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, matching the local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The binding pass has no expressions, so it only resets the flag.
            mDirtyFlags = 0;
        }
    }
}

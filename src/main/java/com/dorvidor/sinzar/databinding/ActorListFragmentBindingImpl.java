/*
 * Concrete binding for a LinearLayout-rooted layout holding a back image, a title text, a
 * SmartRefreshLayout and a RecyclerView, with no variables and no observed fields. The public
 * constructor has mapBindings walk the root into a five-slot array, and the private constructor
 * casts those slots into the superclass fields. A single dirty-flag word records whether a rebind
 * is pending, and executeBindings only clears it.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class ActorListFragmentBindingImpl extends ActorListFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each ID maps to its slot in the bindings array, and the private constructor reads the
        // same slots, e.g. R.id.mRec goes to slot 4 and is cast to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_img, 1);
        sViewsWithIds.put(R.id.topTitleTv, 2);
        sViewsWithIds.put(R.id.mRefresh, 3);
        sViewsWithIds.put(R.id.mRec, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActorListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 covers the root at slot 0 plus the four views with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActorListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.dorvidor.ai.view.UIText) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // setRootTag stores this binding on the root view, so a later lookup of the binding for
        // that view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, because there are no variables, and any nonzero value
                // counts as pending.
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
        // This reports every variableId as accepted and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the same lock as invalidateAll makes hasPendingBindings
            // return false once this has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

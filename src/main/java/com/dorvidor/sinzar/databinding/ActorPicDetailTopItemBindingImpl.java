/*
 * Concrete binding for actor_pic_detail_top_item on a FrameLayout root, with no variables and no
 * observed fields. mapBindings fills a four-slot array from the IDs in sViewsWithIds, and the
 * private constructor casts those slots into headView, topImg and zoomBox. The only state is the
 * dirty flag, which invalidateAll sets and executeBindings clears.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class ActorPicDetailTopItemBindingImpl extends ActorPicDetailTopItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots are zoomBox 1, headView 2 and topImg 3. The superclass takes headView, topImg
        // and zoomBox in that order, so it receives bindings[2], bindings[3] and bindings[1].
        sViewsWithIds.put(R.id.zoomBox, 1);
        sViewsWithIds.put(R.id.headView, 2);
        sViewsWithIds.put(R.id.topImg, 3);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActorPicDetailTopItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 4 covers the root at slot 0 plus the three views with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActorPicDetailTopItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.otaliastudios.zoom.ZoomLayout) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This attaches the binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and any nonzero value means a rebind is pending.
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
        // Every variableId is reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so this step only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

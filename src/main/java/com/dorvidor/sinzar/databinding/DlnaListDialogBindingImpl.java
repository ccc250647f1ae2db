/*
 * Concrete binding for the dlna list dialog layout. A static table assigns four view ids to slots
 * 1–4. mapBindings collects those views and the root into a five-slot array, and the constructor
 * casts them into the superclass fields. A single dirty bit, guarded by synchronizing on this
 * instance, records whether a rebind is pending. executeBindings only clears that bit, because no
 * variables or fields are bound.
 */
package com.dorvidor.sinzar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvidor.sinzar.R;

public class DlnaListDialogBindingImpl extends DlnaListDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root LinearLayout, so the array size is 4 + 1 = 5. For example,
        // loadingView sits in bindings[3] and becomes the second superclass argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dlnaBox, 1);
        sViewsWithIds.put(R.id.stateBox, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.refreshImg, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlnaListDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DlnaListDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order matches the superclass constructor (dlnaBox, loadingView, refreshImg,
        // stateBox), not slot order. Each cast must match the layout's view type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared and the binding is then registered on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This narrows the all-ones initial flags to bit 0 and schedules the first bind.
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
            // Any nonzero flag means a bind is still queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is no view work to do. Resetting the flags makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete activity_bug binding that finds the layout's views and hands them to
 * ActivityBugBinding. The public constructor runs mapBindings over the root with sViewsWithIds to
 * fill a 14-slot array, where slot 0 is the root and slots 1 to 13 hold the views with ids. The
 * private constructor then casts each slot into a superclass field. executeBindings writes to no
 * view, so mDirtyFlags only records whether the first pass scheduled by invalidateAll has run.
 */
package com.dorvidor.dict.netdiag.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.dict.netdiag.R;

public class ActivityBugBindingImpl extends ActivityBugBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the numbers 1 to 13 are the indexes
        // the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.tvTitile, 2);
        sViewsWithIds.put(R.id.img, 3);
        sViewsWithIds.put(R.id.progressView, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.currentCount, 6);
        sViewsWithIds.put(R.id.totalCount, 7);
        sViewsWithIds.put(R.id.mScroll, 8);
        sViewsWithIds.put(R.id.tvMessage, 9);
        sViewsWithIds.put(R.id.tvOk, 10);
        sViewsWithIds.put(R.id.btnCopyImg, 11);
        sViewsWithIds.put(R.id.progress, 12);
        sViewsWithIds.put(R.id.btnTv, 13);
    }

    public ActivityBugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is root slot 0 plus the thirteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityBugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; the casts put the slots into the superclass's parameter order,
        // so btnCopyImg reads bindings[11] and tvTitile reads bindings[2].
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.dorvidor.base.UIText) bindings[13]
            , (com.dorvidor.base.UIText) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.dorvidor.base.MaxHeightScrollView) bindings[8]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ProgressBar) bindings[4]
            , (com.dorvidor.base.UIText) bindings[7]
            , (com.dorvidor.base.UIText) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.dorvidor.base.UIText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the root's layout tag, which DataBinderMapperImpl needed only to pick this class;
        // setRootTag then links the root to this binding.
        this.weihuBox.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables; any nonzero value
                // means a pass is pending.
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
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that hasPendingBindings reads means a finished pass
            // reports nothing pending; no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

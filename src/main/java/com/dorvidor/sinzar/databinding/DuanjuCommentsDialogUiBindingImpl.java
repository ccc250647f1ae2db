/*
 * Concrete binding for the duanju_comments_dialog_ui layout. A static table assigns each child
 * view ID a fixed slot, mapBindings fills a ten-slot array from the root, and the private
 * constructor casts each slot into the superclass fields. The layout declares no variables or
 * observable fields. As a result, binding work only clears the dirty flag, which invalidateAll
 * sets and then hands to requestRebind to schedule a pass.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class DuanjuCommentsDialogUiBindingImpl extends DuanjuCommentsDialogUiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 are the child views. Slot 0 is the root, which is why mapBindings is given
        // a count of 10.
        sViewsWithIds.put(R.id.closeTv, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.commentsRefresh, 3);
        sViewsWithIds.put(R.id.commentsRecycle, 4);
        sViewsWithIds.put(R.id.inputBox, 5);
        sViewsWithIds.put(R.id.commentsEdtBox, 6);
        sViewsWithIds.put(R.id.commentsEdt, 7);
        sViewsWithIds.put(R.id.commentsSendImg, 8);
        sViewsWithIds.put(R.id.keyBoardView, 9);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.layout.QMUILinearLayout mboundView0;

    public DuanjuCommentsDialogUiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and places each view at the slot listed in
        // sViewsWithIds, producing the array the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DuanjuCommentsDialogUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of arguments must match the superclass constructor. Slot numbers map as
        // follows: bindings[1] is closeTv, bindings[7] is commentsEdt, and bindings[2] is titleTv.
        super(bindingComponent, root, 0
            , (com.dorvidor.base.UIText) bindings[1]
            , (com.dorvidor.base.UiEditText) bindings[7]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[9]
            , (com.dorvidor.base.UIText) bindings[2]
            );
        // Slot 0 holds the root, and the cast requires the layout's top-level view to be a
        // QMUILinearLayout.
        this.mboundView0 = (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups for the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single dirty bit so the next executeBindings pass runs. The update is
                // synchronized because flags can be read from other threads through
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a binding pass is still pending, for example the value 1 left
            // right after invalidateAll.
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
        // The local field count passed to the superclass is 0, so there are no observed fields to
        // match and every change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has no expressions, so a pass only resets the flags to 0, which makes
            // hasPendingBindings return false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills in WeihuLayoutBinding from a single pass over the view tree. mapBindings puts the
 * FrameLayout root in slot 0 and the thirteen id-tagged views in slots 1 to 13. The constructor
 * then hands those slots to the superclass in field order. The root is kept only in the private
 * mboundView0, because the superclass has no field for it. A dirty flag under the instance lock
 * tracks pending rebinds, and executeBindings only clears it because nothing is bound.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class WeihuLayoutBindingImpl extends WeihuLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot number for each id; 13 ids plus the root give the 14 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gameBox, 1);
        sViewsWithIds.put(R.id.mWeb, 2);
        sViewsWithIds.put(R.id.btnCloseGame, 3);
        sViewsWithIds.put(R.id.weihuBox, 4);
        sViewsWithIds.put(R.id.UIText2, 5);
        sViewsWithIds.put(R.id.lottieAnimationView, 6);
        sViewsWithIds.put(R.id.tvMessage, 7);
        sViewsWithIds.put(R.id.btnStartGame, 8);
        sViewsWithIds.put(R.id.tvTry, 9);
        sViewsWithIds.put(R.id.btnTry, 10);
        sViewsWithIds.put(R.id.btnKefu, 11);
        sViewsWithIds.put(R.id.tvKefu, 12);
        sViewsWithIds.put(R.id.btnLang, 13);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public WeihuLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private WeihuLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.mWeb has slot 2, so bindings[2] is cast to the WebView and passed as the
        // ninth argument, mWeb. If a slot held a view of another type, the cast would throw
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (com.dorvidor.ai.view.UIText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (com.dorvidor.base.UIText) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.tencent.smtt.sdk.WebView) bindings[2]
            , (com.dorvidor.base.UIText) bindings[12]
            , (com.dorvidor.ai.view.UIText) bindings[7]
            , (com.dorvidor.base.UIText) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // The root is a FrameLayout; its tag is cleared before setRootTag stores this binding on
        // it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so that the first executeBindings pass runs.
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
    protected void executeBindings() {
        // Nothing is bound, so resetting the flag is the whole pass, and hasPendingBindings
        // returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for every call; the superclass was given 0 local fields, so none are
        // watched.
        return false;
    }
}

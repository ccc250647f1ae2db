/*
 * Concrete binding for fragment_net_test_step1: it maps the inflated view tree into an 18-slot
 * array, hands the slots to the parent constructor, and applies the bindable typeface to infoTitle
 * and tvStart. Changes are tracked in the bit set mDirtyFlags, where 0x1 means the typeface
 * changed and 0x2 means a full rebind. setMTypeFace and invalidateAll set a bit and request a
 * rebind; executeBindings later takes and clears the bits under the object's lock and, if any bit
 * was set, pushes the typeface to both views.
 */
package com.dorvidor.dict.netdiag.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.dict.netdiag.BR;
import com.dorvidor.dict.netdiag.R;

public class FragmentNetTestStep1BindingImpl extends FragmentNetTestStep1Binding {

    /**
     * No included sub-layouts, so mapBindings resolves only this view tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array. Slots 0, 1 and 2 are not listed; the
        // constructor reads them as the root LinearLayout, tvStart and infoTitle and resets their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_go, 3);
        sViewsWithIds.put(R.id.animationView, 4);
        sViewsWithIds.put(R.id.container_provider, 5);
        sViewsWithIds.put(R.id.net_type, 6);
        sViewsWithIds.put(R.id.txt_providername, 7);
        sViewsWithIds.put(R.id.txt_region, 8);
        sViewsWithIds.put(R.id.txt_ip, 9);
        sViewsWithIds.put(R.id.btn_ip_copy, 10);
        sViewsWithIds.put(R.id.info_layout, 11);
        sViewsWithIds.put(R.id.buttons, 12);
        sViewsWithIds.put(R.id.btn_retry, 13);
        sViewsWithIds.put(R.id.btn_copy, 14);
        sViewsWithIds.put(R.id.progressView, 15);
        sViewsWithIds.put(R.id.scrollView, 16);
        sViewsWithIds.put(R.id.info, 17);
    }

    /**
     * Root view (slot 0), kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The initial -1 sets every bit, but invalidateAll in the constructor replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentNetTestStep1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, one more than the highest index, 17, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentNetTestStep1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot index from sViewsWithIds, or the fixed slots 1 and 2 for
        // tvStart and infoTitle; the argument order must match the parent constructor. The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
                , (com.airbnb.lottie.LottieAnimationView) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[14]
                , (android.widget.FrameLayout) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[10]
                , (com.google.android.material.button.MaterialButton) bindings[13]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (com.zyao89.view.zloading.ZLoadingView) bindings[15]
                , (androidx.core.widget.NestedScrollView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
        );
        this.infoTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStart.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first executeBindings applies the typeface, which is null if none was
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes happen under the same lock that executeBindings uses to read and clear the flags.
        synchronized (this) {
            // Assignment rather than OR drops a pending 0x1, which is harmless because
            // executeBindings tests the mask 0x3 and 0x2 alone triggers the same update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still owed; once executeBindings clears the flags this
            // returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.mTypeFace is accepted; any other id returns false and changes nothing. A
        // non-Typeface value for that id throws ClassCastException at the cast.
        if (BR.mTypeFace == variableId) {
            setMTypeFace((android.graphics.Typeface) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMTypeFace(@Nullable android.graphics.Typeface MTypeFace) {
        this.mMTypeFace = MTypeFace;
        synchronized (this) {
            // OR keeps a pending 0x2 while adding 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.mTypeFace are notified before the rebind is requested.
        notifyPropertyChanged(BR.mTypeFace);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered that could mark the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setMTypeFace call made during the view
        // updates sets fresh bits and leads to a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Typeface mTypeFace = mMTypeFace;
        // 0x3 covers both bits. Example: after setMTypeFace the flags are 0x1, and 0x1 & 0x3 = 1,
        // so both views get the font; with flags 0 the views are not touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.infoTitle.setTypeface(mTypeFace);
            this.tvStart.setTypeface(mTypeFace);
        }
    }

    /* flag mapping
        flag 0 (0x1L): mTypeFace
        flag 1 (0x2L): null
    flag mapping end*/
}

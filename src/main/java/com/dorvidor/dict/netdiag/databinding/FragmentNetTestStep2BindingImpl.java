/*
 * Concrete binding for fragment_net_test_step2: it maps the view tree into a 10-slot array, passes
 * the slots to the parent constructor, and applies the bindable typeface to one text view kept
 * only here, mboundView1. mDirtyFlags records pending work, with 0x1 for a changed typeface and
 * 0x2 for a full rebind; setMTypeFace and invalidateAll set a bit and request a rebind.
 * executeBindings takes and clears the bits under the object's lock and updates mboundView1 when
 * any bit was set.
 */
package com.dorvidor.dict.netdiag.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.dict.netdiag.BR;
import com.dorvidor.dict.netdiag.R;

public class FragmentNetTestStep2BindingImpl extends FragmentNetTestStep2Binding {

    /**
     * No included sub-layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // View id to slot index; slots 0 and 1 are absent and are read by the constructor as the
        // root LinearLayout and the text view mboundView1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_go, 2);
        sViewsWithIds.put(R.id.animationView, 3);
        sViewsWithIds.put(R.id.linechart_strength, 4);
        sViewsWithIds.put(R.id.txt_download, 5);
        sViewsWithIds.put(R.id.txt_number_download, 6);
        sViewsWithIds.put(R.id.progressView, 7);
        sViewsWithIds.put(R.id.info_layout, 8);
        sViewsWithIds.put(R.id.speedView, 9);
    }

    /**
     * Root view (slot 0), kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 text view with no public field; it is the only view that receives the typeface.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    /**
     * Starts with every bit set, then invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentNetTestStep2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, one more than the highest index, 9, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentNetTestStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor; each index comes from sViewsWithIds.
        super(bindingComponent, root, 0
                , (com.airbnb.lottie.LottieAnimationView) bindings[3]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[8]
                , (com.github.mikephil.charting.charts.LineChart) bindings[4]
                , (com.zyao89.view.zloading.ZLoadingView) bindings[7]
                , (com.farimarwat.supergaugeview.SuperGaugeView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first executeBindings applies the typeface, null if not yet set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment may drop a pending 0x1, but 0x2 triggers the same update through
            // the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set; false again after executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false and change nothing; a non-Typeface value for BR.mTypeFace throws
        // ClassCastException.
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
            // OR preserves a pending 0x2 while adding 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is requested.
        notifyPropertyChanged(BR.mTypeFace);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock lets a setMTypeFace call made meanwhile set fresh
        // bits for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Typeface mTypeFace = mMTypeFace;
        // Example: flags 0x2 after construction give 0x2 & 0x3 = 2, so mboundView1 gets the
        // typeface even when it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setTypeface(mTypeFace);
        }
    }

    /* flag mapping
        flag 0 (0x1L): mTypeFace
        flag 1 (0x2L): null
    flag mapping end*/
}

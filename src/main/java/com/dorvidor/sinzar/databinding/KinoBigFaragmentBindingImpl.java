/*
 * Concrete binding for kino_big_faragment. The constructor has ViewDataBinding.mapBindings walk
 * the view tree once, gather ten views into an array and pass them to the parent's fields. The
 * layout binds no variables or observable fields. The dirty-flag cycle of invalidateAll,
 * requestRebind and executeBindings therefore only sets and clears one flag.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.TabSlider;
import com.github.mmin18.widget.RealtimeBlurView;

public class KinoBigFaragmentBindingImpl extends KinoBigFaragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slot 0 is reserved for the root,
        // which becomes bgBox, so the nine IDs fill slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp, 1);
        sViewsWithIds.put(R.id.blurView, 2);
        sViewsWithIds.put(R.id.statusView, 3);
        sViewsWithIds.put(R.id.logoAnimImg, 4);
        sViewsWithIds.put(R.id.logoImg, 5);
        sViewsWithIds.put(R.id.titleTv, 6);
        sViewsWithIds.put(R.id.tabView, 7);
        sViewsWithIds.put(R.id.search_img, 8);
        sViewsWithIds.put(R.id.modeAnimImg, 9);
    }

    public KinoBigFaragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root plus nine IDs. For example, R.id.vp maps to 1, so
        // bindings[1] is cast to ViewPager2 and becomes vp.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private KinoBigFaragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (RealtimeBlurView) bindings[2]
            , (LottieAnimationView) bindings[4]
            , (ImageView) bindings[5]
            , (LottieAnimationView) bindings[9]
            , (ImageView) bindings[8]
            , (FrameLayout) bindings[3]
            , (TabSlider) bindings[7]
            , (UIText) bindings[6]
            , (ViewPager2) bindings[1]
            );
        // Clears the tag the layout placed on the root for mapBindings, then setRootTag stores
        // this binding on the root view so it can be found from that view.
        this.bgBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Holding the lock on this keeps reads and writes of mDirtyFlags consistent across
                // threads; requestRebind runs outside the lock.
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
            // There are no values to push into views, so a pass only marks the binding clean,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * This initializer runs right after super(...) returns; the constructor's invalidateAll then
     * replaces all-ones with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

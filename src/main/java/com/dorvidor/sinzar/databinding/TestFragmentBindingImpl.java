/*
 * Builds the binding for test_fragment by mapping the inflated tree into a nine-slot array and
 * passing each slot to the parent constructor in its declared order. It watches no variables or
 * fields, so the only state it keeps is one dirty bit that the constructor sets and
 * executeBindings clears.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class TestFragmentBindingImpl extends TestFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order views are listed here, not the constructor order. For
        // example, bgImg is slot 3 yet is the first view argument, and vp is slot 1 but the last.
        sViewsWithIds.put(R.id.vp, 1);
        sViewsWithIds.put(R.id.btmBg, 2);
        sViewsWithIds.put(R.id.bgImg, 3);
        sViewsWithIds.put(R.id.nameTv, 4);
        sViewsWithIds.put(R.id.playerBox, 5);
        sViewsWithIds.put(R.id.playerAliList, 6);
        sViewsWithIds.put(R.id.playerAli, 7);
        sViewsWithIds.put(R.id.btnPlayer, 8);
    }

    public TestFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots are the root parentBox at 0 plus the eight IDs mapped to 1 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TestFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class declared in the layout for that ID, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.Button) bindings[8]
            , (com.dorvidor.ai.view.UIText) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bytedance.playerkit.player.volcengine.view.AliyunRenderView) bindings[7]
            , (com.bytedance.playerkit.player.volcengine.view.AliyunListPlayerView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        // parentBox is the root (slot 0), so its tag is cleared after mapping is done; the child
        // views keep theirs.
        this.parentBox.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so 0x1 marks everything as dirty.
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
            // Clearing the flags is the only work, since the layout has no binding expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

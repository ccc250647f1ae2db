/*
 * Binds the ad video layer's view tree. A static table gives each of fourteen view IDs a slot
 * index, and the public constructor has the data binding runtime fill a fifteen-slot array from
 * the inflated view. The private constructor hands slots 1 to 14 to the superclass and keeps slot
 * 0 as the root frame. The binding state is one dirty-flag word guarded by the instance lock:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it without touching any
 * view, because no variables or observed fields are handled.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bytedance.playerkit.player.ui.R;

public class AdVideoLayerBindingImpl extends AdVideoLayerBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // Each slot number here must match the cast for that slot in the private constructor; slot
        // 0 is not listed because it holds the root frame.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.btnClose, 1);
        viewsWithIds.put(R.id.info_view, 2);
        viewsWithIds.put(R.id.vip_state_view, 3);
        viewsWithIds.put(R.id.state_iv, 4);
        viewsWithIds.put(R.id.state_progress, 5);
        viewsWithIds.put(R.id.user_state_text_tv, 6);
        viewsWithIds.put(R.id.timerTv, 7);
        viewsWithIds.put(R.id.jump_state_view, 8);
        viewsWithIds.put(R.id.vip_state_text_tv, 9);
        viewsWithIds.put(R.id.ad_content_view, 10);
        viewsWithIds.put(R.id.app_icon_iv, 11);
        viewsWithIds.put(R.id.title_tv, 12);
        viewsWithIds.put(R.id.subtitle_tv, 13);
        viewsWithIds.put(R.id.ad_progress_bar, 14);
    }

    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout rootFrame;

    public AdVideoLayerBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent component, @androidx.annotation.NonNull View view) {
        // 15 is the array size, one root slot plus the fourteen ID slots, so adding a view ID
        // means changing this count, the table and the constructor casts together.
        this(component, view, mapBindings(component, view, 15, includedLayouts, viewsWithIds));
    }

    private AdVideoLayerBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
        super(component, view, 0
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) objs[10]
            , (android.widget.ProgressBar) objs[14]
            , (androidx.appcompat.widget.AppCompatImageView) objs[11]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) objs[1]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) objs[2]
            , (android.widget.LinearLayout) objs[8]
            , (androidx.appcompat.widget.AppCompatImageView) objs[4]
            , (androidx.core.widget.ContentLoadingProgressBar) objs[5]
            , (com.dorvidor.base.UIText) objs[13]
            , (android.widget.TextView) objs[7]
            , (com.dorvidor.base.UIText) objs[12]
            , (com.dorvidor.base.UIText) objs[6]
            , (com.dorvidor.base.UIText) objs[9]
            , (android.widget.LinearLayout) objs[3]
        );
        this.rootFrame = (android.widget.FrameLayout) objs[0];
        // Clears the tag that the mapping step read from the root, then tags the root view with
        // this binding so the binding can be found from the view.
        this.rootFrame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used; any nonzero value makes hasPendingBindings return
            // true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Any variable id and value are accepted without being stored, so callers always get true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; with no expressions to evaluate, a rebind changes no view.
            mDirtyFlags = 0;
        }
    }

}

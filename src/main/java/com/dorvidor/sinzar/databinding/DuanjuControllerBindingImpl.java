/*
 * Concrete binding for duanju_controller: it finds the layout's views once, at construction, and
 * hands them to the abstract parent's final fields. The static table maps each view id to a slot
 * in the array that mapBindings fills, with slot 0 holding the root. The private constructor then
 * casts each slot to its view type. setVariable and onFieldChange act on no id, and
 * executeBindings writes to no view, so the rebind cycle only moves a dirty flag: invalidateAll
 * sets it and schedules a pass, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class DuanjuControllerBindingImpl extends DuanjuControllerBinding {

    /**
     * Null, so mapBindings maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers index the array from mapBindings; for example, exo_progress goes to slot
        // 12, and bindings[12] becomes exoProgress.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tipsTv, 1);
        sViewsWithIds.put(R.id.exo_play_pause, 2);
        sViewsWithIds.put(R.id.imgCollect, 3);
        sViewsWithIds.put(R.id.tvCollect, 4);
        sViewsWithIds.put(R.id.imgComments, 5);
        sViewsWithIds.put(R.id.tvComments, 6);
        sViewsWithIds.put(R.id.imgShare, 7);
        sViewsWithIds.put(R.id.imgKisim, 8);
        sViewsWithIds.put(R.id.tvSet, 9);
        sViewsWithIds.put(R.id.bottomBar, 10);
        sViewsWithIds.put(R.id.btnPlay, 11);
        sViewsWithIds.put(R.id.exo_progress, 12);
        sViewsWithIds.put(R.id.btnSettings, 13);
        sViewsWithIds.put(R.id.exo_position, 14);
        sViewsWithIds.put(R.id.exo_duration, 15);
    }

    public DuanjuControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0 plus the 15 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DuanjuControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (androidx.media3.ui.DefaultTimeBar) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.dorvidor.base.UIText) bindings[1]
            , (com.dorvidor.base.UIText) bindings[4]
            , (com.dorvidor.base.UIText) bindings[6]
            , (com.dorvidor.base.UIText) bindings[9]
            );
        // Clears the layout tag that mapBindings read from the root; setRootTag then records this
        // binding on the root, so a later bind(view) returns it.
        this.controllerBox.setTag(null);
        setRootTag(root);
        // The field initializer set all bits of mDirtyFlags before this body ran; invalidateAll
        // narrows it to 0x1 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Sets the flag under the lock so it cannot interleave with executeBindings clearing it, then
     * asks the base class to schedule a rebind.
     */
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

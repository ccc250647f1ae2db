/*
 * Concrete binding for adapter_movie: it resolves the layout's views into one array, hands them to
 * the abstract parent and tracks whether a rebind is owed. Construction maps the view tree, clears
 * the root tag, stores this binding on the root and calls invalidateAll. That call sets the dirty
 * flag and asks the framework to rebind. The framework later calls executeBindings, which only
 * clears the flag because the layout has no variables to push into views. mDirtyFlags is read and
 * written under this object's lock.
 */
package com.dorvidor.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.ai.R;
import com.dorvidor.ai.round.RoundFrameLayout;
import com.dorvidor.ai.round.RoundLinearLayout;
import com.dorvidor.ai.view.UIText;

public class AdapterMovieBindingImpl extends AdapterMovieBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, with slot 0 left for the root. For
        // example, R.id.catsTv goes to slot 8, and the constructor casts bindings[8] into the
        // catsTv field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.playIcon, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
        sViewsWithIds.put(R.id.movie_level_img, 4);
        sViewsWithIds.put(R.id.yearTv, 5);
        sViewsWithIds.put(R.id.scoreImg, 6);
        sViewsWithIds.put(R.id.scoreTv, 7);
        sViewsWithIds.put(R.id.catsTv, 8);
    }

    public AdapterMovieBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 sizes the array to hold the root plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AdapterMovieBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root. It is cast to RoundLinearLayout and becomes transBox, so the
        // layout's root must be that type or this cast throws.
        super(bindingComponent, root, 0
                , (UIText) bindings[8]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (RoundFrameLayout) bindings[2]
                , (ImageView) bindings[6]
                , (UIText) bindings[7]
                , (UIText) bindings[3]
                , (RoundLinearLayout) bindings[0]
                , (UIText) bindings[5]
        );
        this.transBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is set, which is the single flag the mapping below lists, with no
            // variable behind it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // This stays true from invalidateAll until executeBindings sets the flags back to
                // 0.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // This layout declares no variable ids, so every call returns true without storing
        // anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

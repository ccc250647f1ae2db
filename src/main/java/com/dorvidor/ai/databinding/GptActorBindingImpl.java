/*
 * Concrete binding for gpt_actor that locates its views once and holds no bindable variables. The
 * static sViewsWithIds table maps each view id to a slot in the array that mapBindings fills, with
 * slot 0 for the root ConstraintLayout, and the private constructor casts those slots into the
 * base class fields. Dirty state lives in mDirtyFlags under the instance lock: invalidateAll sets
 * it and schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is non-zero.
 */
package com.dorvidor.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.ai.R;

public class GptActorBindingImpl extends GptActorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 must match the indices read in the private constructor; slot 0 is taken by
        // the root, so mapBindings is asked for an array of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gptImg, 1);
        sViewsWithIds.put(R.id.gptBox, 2);
        sViewsWithIds.put(R.id.tv, 3);
        sViewsWithIds.put(R.id.gptRec, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GptActorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GptActorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.dorvidor.ai.round.CircleImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.dorvidor.ai.view.UIText) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag, and setRootTag then records this binding on the root so a
        // later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There are no variables, so one bit is enough; any non-zero value means a rebind
                // is pending.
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
        // Ignores both arguments and returns true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // Binds nothing; it only clears the flags so that hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for gpt_left that finds its thirteen views once and declares no bindable
 * variables. sViewsWithIds maps each view id to a slot in the array built by mapBindings, with
 * slot 0 for the root ConstraintLayout, and the private constructor casts the slots into the base
 * fields. mDirtyFlags, read and written under the instance lock, is set by invalidateAll, cleared
 * by executeBindings and checked by hasPendingBindings.
 */
package com.dorvidor.ai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.ai.R;

public class GptLeftBindingImpl extends GptLeftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 13 are assigned in this listed order; with slot 0 for the root, the array
        // needs 14 entries, which is the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gptImg, 1);
        sViewsWithIds.put(R.id.gptBox, 2);
        sViewsWithIds.put(R.id.gptTransBox, 3);
        sViewsWithIds.put(R.id.btnCopy, 4);
        sViewsWithIds.put(R.id.copyTv, 5);
        sViewsWithIds.put(R.id.copyImg, 6);
        sViewsWithIds.put(R.id.btnSpeak, 7);
        sViewsWithIds.put(R.id.tvSpeak, 8);
        sViewsWithIds.put(R.id.progressSpeak, 9);
        sViewsWithIds.put(R.id.imgSpeak, 10);
        sViewsWithIds.put(R.id.btnTry, 11);
        sViewsWithIds.put(R.id.btnTrans, 12);
        sViewsWithIds.put(R.id.btnGroup, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GptLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private GptLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument casts one slot back to a parameter in alphabetical field order. For
        // example, btnCopy is slot 4 but comes first, and btnGroup is slot 13 and comes second. A
        // slot or type mismatch here throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.dorvidor.ai.view.UIText) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.dorvidor.ai.round.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ProgressBar) bindings[9]
            , (com.dorvidor.ai.view.UIText) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag, and setRootTag then stores this binding on the root so it can
        // be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There are no variables, so a single bit marks that a rebind is pending.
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
        // Nothing is observed, matching the local field count of 0 passed to the base constructor.
        return false;
    }



    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so the only effect is resetting the flags to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

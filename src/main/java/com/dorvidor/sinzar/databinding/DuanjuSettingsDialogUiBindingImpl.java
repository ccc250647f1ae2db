/*
 * Concrete binding for the settings dialog. It maps the layout's root and seven id'd views into an
 * eight-slot array, passes them to the parent's constructor, then tracks one dirty-flag word. The
 * constructor tags the root and calls invalidateAll, and hasPendingBindings reports whether the
 * flag is nonzero. executeBindings only clears the flag, since setVariable ignores its input and
 * onFieldChange observes nothing.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class DuanjuSettingsDialogUiBindingImpl extends DuanjuSettingsDialogUiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the mapBindings array. For example, speedTv maps to 3, so
        // bindings[3] becomes speedTv in the constructor, while slot 0 holds the root bigKisimBox.
        sViewsWithIds.put(R.id.closeTv, 1);
        sViewsWithIds.put(R.id.switchAutoSkip, 2);
        sViewsWithIds.put(R.id.speedTv, 3);
        sViewsWithIds.put(R.id.btnSpeedAdd, 4);
        sViewsWithIds.put(R.id.btnSpeedMinus, 5);
        sViewsWithIds.put(R.id.btnTouping, 6);
        sViewsWithIds.put(R.id.btnTousu, 7);
    }

    public DuanjuSettingsDialogUiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DuanjuSettingsDialogUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[6]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[7]
            , (com.dorvidor.base.UIText) bindings[1]
            , (com.dorvidor.base.UIText) bindings[3]
            , (android.widget.Switch) bindings[2]
            );
        // Clears the root's layout tag after lookup. setRootTag then stores this binding on the
        // root.
        this.bigKisimBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initializer of mDirtyFlags runs right after super() returns, so this 1
                // replaces its all-ones starting value before any rebind.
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
        // Ignores both arguments and returns true for any id.
        return true;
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

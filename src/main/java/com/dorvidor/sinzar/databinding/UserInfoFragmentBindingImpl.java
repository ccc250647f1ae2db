/*
 * Concrete binding for user_info_fragment, holding no variables or expressions. It maps the
 * inflated tree once and stores the views, and its rebind cycle only clears a dirty flag.
 * mapBindings walks the root and fills a 23-slot array using sViewsWithIds, with slot 0 reserved
 * for the root, and the private constructor casts each slot into the superclass fields.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock:
 * invalidateAll sets the flag and requests a rebind, and executeBindings resets it to zero.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class UserInfoFragmentBindingImpl extends UserInfoFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must match the bindings[...] indices in the constructor. For example,
        // R.id.addressBgBox maps to 12, so the first view argument reads bindings[12]. Index 0 is
        // absent from the table because it holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusView, 1);
        sViewsWithIds.put(R.id.left_img, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
        sViewsWithIds.put(R.id.avatarImg, 4);
        sViewsWithIds.put(R.id.nameTv, 5);
        sViewsWithIds.put(R.id.avatarBgBox, 6);
        sViewsWithIds.put(R.id.nameBgBox, 7);
        sViewsWithIds.put(R.id.nameBgTv, 8);
        sViewsWithIds.put(R.id.genderBgBox, 9);
        sViewsWithIds.put(R.id.genderTv, 10);
        sViewsWithIds.put(R.id.deviceBox, 11);
        sViewsWithIds.put(R.id.addressBgBox, 12);
        sViewsWithIds.put(R.id.addressTv, 13);
        sViewsWithIds.put(R.id.phoneBox, 14);
        sViewsWithIds.put(R.id.phoneTv, 15);
        sViewsWithIds.put(R.id.wechatBox, 16);
        sViewsWithIds.put(R.id.bindWechatBtn, 17);
        sViewsWithIds.put(R.id.bindWechatImg, 18);
        sViewsWithIds.put(R.id.bindWechatTv, 19);
        sViewsWithIds.put(R.id.passBox, 20);
        sViewsWithIds.put(R.id.logOutBtn, 21);
        sViewsWithIds.put(R.id.zhuxiaoBtn, 22);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public UserInfoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one more than the highest slot index in the table, 22, so slots 0 through 22 all
        // fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private UserInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[12]
            , (UIText) bindings[13]
            , (LinearLayout) bindings[6]
            , (QMUIRadiusImageView) bindings[4]
            , (QMUILinearLayout) bindings[17]
            , (AppCompatImageView) bindings[18]
            , (UIText) bindings[19]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[9]
            , (UIText) bindings[10]
            , (ImageView) bindings[2]
            , (QMUIFrameLayout) bindings[21]
            , (LinearLayout) bindings[7]
            , (UIText) bindings[8]
            , (UIText) bindings[5]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[14]
            , (UIText) bindings[15]
            , (FrameLayout) bindings[1]
            , (UIText) bindings[3]
            , (LinearLayout) bindings[16]
            , (UIText) bindings[22]
            );
        // Slot 0 holds the root LinearLayout. Clearing its tag drops the marker the inflated
        // layout carried, and setRootTag then records this binding on the root so it can be found
        // from the view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that a rebind is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag ever set, because setVariable stores nothing and there is
                // nothing else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means invalidateAll ran after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing for any id and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero local fields, so no observable change can reach this
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, because there are no expressions and so no view properties to set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The initializer runs after the superclass constructor returns,
     * and invalidateAll at the end of construction narrows the value to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

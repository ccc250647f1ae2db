/*
 * Binds a dialog layout whose only live binding is an included price-item layout. The static
 * tables tell mapBindings where each view sits in a 24-slot array, and the private constructor
 * hands those views to the superclass by slot. The rest of the class keeps a dirty-flag word in
 * step with the included binding: bit 0x1 is raised when priceItem reports field 0, and bit 0x2 is
 * raised by invalidateAll. executeBindings clears the flags and forwards to the included binding,
 * and every read or write of the flag word happens under a lock on this object.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvidor.sinzar.R;

public class GiftDialogBindingImpl extends GiftDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The view at slot 1 (phoneBox in the constructor) includes the vip_price_item layout, and
        // that layout's binding goes into slot 2, so the array needs 24 slots for indices 0 to 23.
        sIncludes.setIncludes(1, new String[]{"vip_price_item"}, new int[]{2}, new int[]{R.layout.vip_price_item});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its array slot, 3 through 23; slot 0 is the root and slots
        // 1 and 2 come from the include table.
        sViewsWithIds.put(R.id.closeImg, 3);
        sViewsWithIds.put(R.id.phoneEdt, 4);
        sViewsWithIds.put(R.id.clearEdtImg, 5);
        sViewsWithIds.put(R.id.btnPhone, 6);
        sViewsWithIds.put(R.id.buyBox, 7);
        sViewsWithIds.put(R.id.headerBox, 8);
        sViewsWithIds.put(R.id.avatarImg, 9);
        sViewsWithIds.put(R.id.nameTv, 10);
        sViewsWithIds.put(R.id.noVipTv, 11);
        sViewsWithIds.put(R.id.vipBox, 12);
        sViewsWithIds.put(R.id.vipTimeTv, 13);
        sViewsWithIds.put(R.id.infoTv, 14);
        sViewsWithIds.put(R.id.priceTv, 15);
        sViewsWithIds.put(R.id.alipayBox, 16);
        sViewsWithIds.put(R.id.checkImg_alipay, 17);
        sViewsWithIds.put(R.id.wechatBox, 18);
        sViewsWithIds.put(R.id.checkImg_we, 19);
        sViewsWithIds.put(R.id.pengyouBox, 20);
        sViewsWithIds.put(R.id.checkImg_pengyou, 21);
        sViewsWithIds.put(R.id.btn, 22);
        sViewsWithIds.put(R.id.btnText, 23);
    }
    /**
     * All bits start set; the constructor's call to invalidateAll then narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;
    private final com.qmuiteam.qmui.layout.QMUILinearLayout rootLayout;

    public GiftDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 24-element array using sIncludes and sViewsWithIds;
        // the private constructor then reads the views out of it by slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private GiftDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, id 0, which onFieldChange treats as
        // priceItem.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[16]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[9]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[22]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[6]
            , (com.dorvidor.base.UIText) bindings[23]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[8]
            , (com.dorvidor.base.UIText) bindings[14]
            , (com.dorvidor.base.UIText) bindings[10]
            , (com.dorvidor.base.UIText) bindings[11]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[20]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[1]
            , (com.dorvidor.base.UiEditText) bindings[4]
            , (com.dorvidor.sinzar.databinding.VipPriceItemBinding) bindings[2]
            , (com.dorvidor.base.UIText) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (com.dorvidor.base.UIText) bindings[13]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[18]
            );
        this.rootLayout = (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[0];
        // Resets the tags of these two views to null after mapBindings has read them.
        this.rootLayout.setTag(null);
        this.phoneBox.setTag(null);
        // Makes priceItem a child of this binding, so its rebind requests are routed through this
        // one.
        setContainedBinding(this.priceItem);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bit with 0x2, the mapping's catch-all bit;
                // executeBindings never checks which bit was set.
                mDirtyFlags = 0x2L;
        }
        // The included layout is invalidated too, so both rebind on the next pass.
        priceItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are read under the lock; the child's state is checked
            // outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (priceItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing: every id and value is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included layout observes with it as well.
        priceItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePriceItem((com.dorvidor.sinzar.databinding.VipPriceItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePriceItem(com.dorvidor.sinzar.databinding.VipPriceItemBinding PriceItem, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true; any other field id of priceItem leaves the
            // flags alone and returns false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change reported during
            // executeBindingsOn sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings now; nothing else is applied here.
        executeBindingsOn(priceItem);
    }
    /* flag mapping
        flag 0 (0x1L): priceItem
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for login_btn_lyt that maps tagged views into the base class fields and drives
 * the visibility of wechatBox from LoginEnabled.getWechat(). Setting the variable, or a change
 * notification from it, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the lock. When any of the low three bits is set, it reads wechat,
 * treating a null variable as false, and shows or hides wechatBox. Every read and write of
 * mDirtyFlags happens inside synchronized(this), so a setter and a running rebind do not lose each
 * other's bits.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class LoginBtnLytBindingImpl extends LoginBtnLytBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 and 1 (the root and wechatBox) are
        // filled from their binding tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shikanBtn, 2);
        sViewsWithIds.put(R.id.topBox, 3);
        sViewsWithIds.put(R.id.shanyan_title, 4);
        sViewsWithIds.put(R.id.guoyuBox, 5);
        sViewsWithIds.put(R.id.qqBox, 6);
        sViewsWithIds.put(R.id.douYinBox, 7);
        sViewsWithIds.put(R.id.userBox, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LoginBtnLytBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, indices 0 to 8, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginBtnLytBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: the single observable, LoginEnabled, lives in slot 0 as used
        // by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[7]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[5]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[6]
            , (com.dorvidor.base.UIText) bindings[4]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.wechatBox.setTag(null);
        setRootTag(root);
        // Sets flag 2 so the first executeBindings takes the visibility branch even before any
        // variable is set; with no variable, wechatBox becomes GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: pending bits are replaced by 0x4, which still
                // falls inside the 0x7 mask, so a full rebind still happens.
                mDirtyFlags = 0x4L;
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
        // 2 is the id for loginEnabled, the same one passed to notifyPropertyChanged; any other id
        // returns false so the caller knows the variable does not belong to this layout.
        if (2 == variableId) {
            setLoginEnabled((com.dorvidor.sinzar.config.LoginEnabled) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginEnabled(@Nullable com.dorvidor.sinzar.config.LoginEnabled LoginEnabled) {
        // Moves the change listener from the old value to the new one at local slot 0, so later
        // notifications on the object reach onFieldChange.
        updateRegistration(0, LoginEnabled);
        this.mLoginEnabled = LoginEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so every other slot returns false and causes
                // no rebind.
                return onChangeLoginEnabled((com.dorvidor.sinzar.config.LoginEnabled) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginEnabled(com.dorvidor.sinzar.config.LoginEnabled LoginEnabled, int fieldId) {
        // fieldId 0 means all properties changed and sets flag 0; fieldId 6 sets flag 1, which the
        // flag mapping names loginEnabled.wechat. Returning true makes the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting in one locked step means a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvidor.sinzar.config.LoginEnabled loginEnabled = mLoginEnabled;
        boolean loginEnabledWechat = false;
        int loginEnabledWechatViewVISIBLEViewGONE = 0;

        // 0x7 covers flags 0 to 2: the variable was replaced, wechat changed, or everything was
        // invalidated.
        if ((dirtyFlags & 0x7L) != 0) {

                if (loginEnabled != null) {
                    // read loginEnabled.wechat
                    loginEnabledWechat = loginEnabled.getWechat();
                }
            if ((dirtyFlags & 0x7L) != 0) {
                if (loginEnabledWechat) {
                        // Records the chosen branch in bits 3 and 4 of the local copy only.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read loginEnabled.wechat ? View.VISIBLE : View.GONE
                loginEnabledWechatViewVISIBLEViewGONE = ((loginEnabledWechat) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.wechatBox.setVisibility(loginEnabledWechatViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginEnabled
        flag 1 (0x2L): loginEnabled.wechat
        flag 2 (0x4L): null
        flag 3 (0x8L): loginEnabled.wechat ? View.VISIBLE : View.GONE
        flag 4 (0x10L): loginEnabled.wechat ? View.VISIBLE : View.GONE
    flag mapping end*/
}

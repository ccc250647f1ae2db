/*
 * Holds typed references to the children of a ConstraintLayout-rooted layout so that data binding
 * can use them. A static table gives 30 child view ids their slot numbers. mapBindings fills a
 * 31-slot array from the inflated root, and the private constructor passes each slot, cast to its
 * widget type, to TimeLytBinding. A dirty-flag word guarded by the instance lock records whether a
 * rebind is pending: invalidateAll sets it and requests a rebind, and executeBindings clears it
 * without writing to any view. The only settable variable is the TimesFragment given to setMy.
 */
package com.dorvidor.sinzar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class TimeLytBindingImpl extends TimeLytBinding {

    /**
     * The layout has no included layouts, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is reserved for the root,
     * so the ids take slots 1 to 30.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgImg, 1);
        sViewsWithIds.put(R.id.player, 2);
        sViewsWithIds.put(R.id.status, 3);
        sViewsWithIds.put(R.id.pager, 4);
        sViewsWithIds.put(R.id.left_img, 5);
        sViewsWithIds.put(R.id.tabView, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.infoBox, 8);
        sViewsWithIds.put(R.id.titleTv, 9);
        sViewsWithIds.put(R.id.catTv, 10);
        sViewsWithIds.put(R.id.shareBtn, 11);
        sViewsWithIds.put(R.id.detailBtn, 12);
        sViewsWithIds.put(R.id.kutimanBtn, 13);
        sViewsWithIds.put(R.id.kutimanImg, 14);
        sViewsWithIds.put(R.id.kutimanNumTv, 15);
        sViewsWithIds.put(R.id.kutimanTv, 16);
        sViewsWithIds.put(R.id.hartBtn, 17);
        sViewsWithIds.put(R.id.hartImg, 18);
        sViewsWithIds.put(R.id.hartTv, 19);
        sViewsWithIds.put(R.id.titleImg, 20);
        sViewsWithIds.put(R.id.yearRangeView, 21);
        sViewsWithIds.put(R.id.introBox, 22);
        sViewsWithIds.put(R.id.appCompatImageView2, 23);
        sViewsWithIds.put(R.id.introPlayer, 24);
        sViewsWithIds.put(R.id.QMUIFrameLayout, 25);
        sViewsWithIds.put(R.id.imgIntro, 26);
        sViewsWithIds.put(R.id.introMsgBox, 27);
        sViewsWithIds.put(R.id.tvIntroMsg, 28);
        sViewsWithIds.put(R.id.btnIntroOk, 29);
        sViewsWithIds.put(R.id.btnIntroClose, 30);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TimeLytBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the slot count: the root in slot 0 plus the 30 ids registered in sViewsWithIds. A
        // smaller count would leave the higher slots unmapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private TimeLytBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument must be the slot whose id matches the superclass parameter in that
        // position. For example, slot 25 comes from the QMUIFrameLayout id and is cast to
        // QMUIFrameLayout, and slot 2 comes from the player id and is cast to VideoView. The 0
        // declares no observable local fields.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.dorvidor.base.UIText) bindings[30]
            , (com.dorvidor.base.UIText) bindings[29]
            , (com.dorvidor.base.UIText) bindings[10]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[12]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.dorvidor.base.UIText) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[27]
            , (android.view.SurfaceView) bindings[24]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.dorvidor.base.UIText) bindings[15]
            , (com.dorvidor.base.UIText) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (com.bytedance.playerkit.player.playback.VideoView) bindings[2]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[11]
            , (android.view.View) bindings[3]
            , (com.dorvidor.sinzar.view.TabSlider) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (com.dorvidor.base.UIText) bindings[9]
            , (com.dorvidor.base.UIText) bindings[28]
            , (com.dorvidor.sinzar.view.GalleryView) bindings[21]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared first, and setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind once construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is overwritten rather than OR-ed, so any earlier bits are replaced by the
        // single 0x2 bit. It still reads as non-zero until executeBindings runs.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under. Any
        // non-zero bit means a rebind is still owed.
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
        // Only variable id 4 is accepted, and it is routed to setMy. A value that is not a
        // TimesFragment throws ClassCastException at the cast, while null is stored as is. Any
        // other id changes nothing and returns false.
        if (4 == variableId) {
            setMy((com.dorvidor.sinzar.fragment.TimesFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMy(@Nullable com.dorvidor.sinzar.fragment.TimesFragment My) {
        // Only stores the reference. It sets no dirty bit and requests no rebind.
        this.mMy = My;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the superclass got a count of 0), so every change
        // report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all pending state. No view is written here.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x2,
     * because field initializers run before the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

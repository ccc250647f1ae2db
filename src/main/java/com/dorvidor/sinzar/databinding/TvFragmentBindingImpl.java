/*
 * Concrete data-binding class for the TV screen layout: it finds every id-tagged view in one pass
 * over the inflated tree and hands the resulting array, cast slot by slot, to the superclass
 * constructor. The layout declares no variables or observable fields, so the dirty-flag machinery
 * only tracks whether a rebind is pending. Construction ends with invalidateAll, which sets the
 * single flag and schedules executeBindings. That pass only clears the flag, so hasPendingBindings
 * turns false once it has run.
 */
package com.dorvidor.sinzar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvidor.sinzar.R;

public class TvFragmentBindingImpl extends TvFragmentBinding  {

    /**
     * Null because the layout pulls in no included layouts that would need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slots run from 1 to
        // 74 with no gaps or repeats. Slot 0 has no entry here and holds the root view, which is
        // why the array size passed below is 75. Changing a slot number here means changing the
        // matching cast index in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvBox, 1);
        sViewsWithIds.put(R.id.bgImg, 2);
        sViewsWithIds.put(R.id.bigBox, 3);
        sViewsWithIds.put(R.id.guideline32, 4);
        sViewsWithIds.put(R.id.guideline33, 5);
        sViewsWithIds.put(R.id.guideline34, 6);
        sViewsWithIds.put(R.id.controlLED, 7);
        sViewsWithIds.put(R.id.guideline35, 8);
        sViewsWithIds.put(R.id.guideline36, 9);
        sViewsWithIds.put(R.id.guideline47, 10);
        sViewsWithIds.put(R.id.powerImg, 11);
        sViewsWithIds.put(R.id.micImg, 12);
        sViewsWithIds.put(R.id.micBtn, 13);
        sViewsWithIds.put(R.id.guideline6, 14);
        sViewsWithIds.put(R.id.powerBtn, 15);
        sViewsWithIds.put(R.id.catImg, 16);
        sViewsWithIds.put(R.id.guideline37, 17);
        sViewsWithIds.put(R.id.guideline38, 18);
        sViewsWithIds.put(R.id.playStopImg, 19);
        sViewsWithIds.put(R.id.guideline48, 20);
        sViewsWithIds.put(R.id.playStopBtn, 21);
        sViewsWithIds.put(R.id.guideline39, 22);
        sViewsWithIds.put(R.id.guideline40, 23);
        sViewsWithIds.put(R.id.volumeImg, 24);
        sViewsWithIds.put(R.id.channelImg, 25);
        sViewsWithIds.put(R.id.guideline49, 26);
        sViewsWithIds.put(R.id.volumeUpBtn, 27);
        sViewsWithIds.put(R.id.volumeDownBtn, 28);
        sViewsWithIds.put(R.id.pgUpBtn, 29);
        sViewsWithIds.put(R.id.pgDownBtn, 30);
        sViewsWithIds.put(R.id.guideline41, 31);
        sViewsWithIds.put(R.id.appCompatImageView, 32);
        sViewsWithIds.put(R.id.guideline43, 33);
        sViewsWithIds.put(R.id.guideline46, 34);
        sViewsWithIds.put(R.id.guideline44, 35);
        sViewsWithIds.put(R.id.guideline45, 36);
        sViewsWithIds.put(R.id.fullScreenLightFrame, 37);
        sViewsWithIds.put(R.id.fullScreenBtnNoLight, 38);
        sViewsWithIds.put(R.id.fullScreenBtnLight, 39);
        sViewsWithIds.put(R.id.guideline1, 40);
        sViewsWithIds.put(R.id.guideline52, 41);
        sViewsWithIds.put(R.id.guideline54, 42);
        sViewsWithIds.put(R.id.view, 43);
        sViewsWithIds.put(R.id.waveView, 44);
        sViewsWithIds.put(R.id.waveLiteView, 45);
        sViewsWithIds.put(R.id.tvTimeTv, 46);
        sViewsWithIds.put(R.id.guideline2, 47);
        sViewsWithIds.put(R.id.guideline3, 48);
        sViewsWithIds.put(R.id.guideline4, 49);
        sViewsWithIds.put(R.id.guideline5, 50);
        sViewsWithIds.put(R.id.channelRec, 51);
        sViewsWithIds.put(R.id.channelLightFrame, 52);
        sViewsWithIds.put(R.id.channelLED, 53);
        sViewsWithIds.put(R.id.guideline25, 54);
        sViewsWithIds.put(R.id.guideline42, 55);
        sViewsWithIds.put(R.id.guideline50, 56);
        sViewsWithIds.put(R.id.guideline51, 57);
        sViewsWithIds.put(R.id.tvPlayer, 58);
        sViewsWithIds.put(R.id.videoView, 59);
        sViewsWithIds.put(R.id.tvloadingTv, 60);
        sViewsWithIds.put(R.id.errtvImg, 61);
        sViewsWithIds.put(R.id.viptvImg, 62);
        sViewsWithIds.put(R.id.appCompatImageView4, 63);
        sViewsWithIds.put(R.id.tvStateFrame, 64);
        sViewsWithIds.put(R.id.tvLightDot, 65);
        sViewsWithIds.put(R.id.guideline28, 66);
        sViewsWithIds.put(R.id.guideline30, 67);
        sViewsWithIds.put(R.id.guideline26, 68);
        sViewsWithIds.put(R.id.guideline27, 69);
        sViewsWithIds.put(R.id.rotateChannel, 70);
        sViewsWithIds.put(R.id.guideline29, 71);
        sViewsWithIds.put(R.id.guideline31, 72);
        sViewsWithIds.put(R.id.rotateVolume, 73);
        sViewsWithIds.put(R.id.controlBtn, 74);
    }

    /**
     * Entry point used after the layout is inflated: it walks the tree once and then delegates to
     * the constructor that takes the array.
     */
    public TvFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 75 is the slot count: the root plus the 74 ids listed above. The casts below index up to
        // 74, so the array must hold at least that many slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 75, sIncludes, sViewsWithIds));
    }
    private TvFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, since nothing observable is bound, then each view in
        // the order the superclass constructor declares its parameters. The index in each cast
        // comes from sViewsWithIds: for example, controlBtn was registered as slot 74, so it is
        // read from bindings[74]. A mismatched index gives a ClassCastException or the wrong view,
        // not a compile error.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (android.view.View) bindings[52]
            , (com.dorvidor.sinzar.view.RLoopRecyclerView) bindings[51]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[61]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[68]
            , (androidx.constraintlayout.widget.Guideline) bindings[69]
            , (androidx.constraintlayout.widget.Guideline) bindings[66]
            , (androidx.constraintlayout.widget.Guideline) bindings[71]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[67]
            , (androidx.constraintlayout.widget.Guideline) bindings[72]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[55]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (androidx.constraintlayout.widget.Guideline) bindings[56]
            , (androidx.constraintlayout.widget.Guideline) bindings[57]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[73]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (com.bytedance.playerkit.player.playback.VideoView) bindings[58]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[64]
            , (android.widget.TextClock) bindings[46]
            , (com.dorvidor.sinzar.view.ScaleTextView) bindings[60]
            , (android.widget.VideoView) bindings[59]
            , (android.view.View) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (android.view.View) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[45]
            , (com.dorvidor.sinzar.view.MyWaveView) bindings[44]
            );
        // Clears the tag that the inflated layout left on refreshView now that mapping is done.
        // setRootTag then stores this binding on the root, so later lookups of the binding for
        // that view return this object.
        this.refreshView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this object's lock because hasPendingBindings and executeBindings read and
        // reset the same flags, possibly from another thread.
        synchronized(this) {
                // Bit 0 is the only flag this layout defines, so this replaces the all-ones start
                // value with just that bit.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now, so repeated calls before the next
        // frame cost a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and every variableId is reported
        // as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change can
        // request a rebind.
        return false;
    }

    /**
     * With no expressions to apply, a rebind pass only resets the flags. After it runs,
     * hasPendingBindings returns false until invalidateAll is called again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

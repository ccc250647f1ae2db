/*
 * Turns the inflated studio_fragment tree into an array of 35 view slots and passes the right slot
 * for each field to StudioFragmentBinding's constructor. The static sViewsWithIds map tells
 * mapBindings which slot each view id goes to; slots 0 to 2 are filled without an id entry. The
 * layout has no variables or observed fields, so the rebind cycle only moves mDirtyFlags:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it, all under the
 * object's lock.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

public class StudioFragmentBindingImpl extends StudioFragmentBinding {

    /**
     * Null means mapBindings is given no included-layout table; the included layout in slot 2 is
     * bound by hand in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array, for example R.id.appBar to slot
     * 3, so bindings[3] becomes the appBar field. Slots 0 to 2 are not listed here and are filled
     * from the views' tags, which is why the constructor clears the tags of slots 0 and 1
     * afterwards.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.infoCollapsing, 4);
        sViewsWithIds.put(R.id.topInfoBox, 5);
        sViewsWithIds.put(R.id.top_img, 6);
        sViewsWithIds.put(R.id.playerBox, 7);
        sViewsWithIds.put(R.id.tmpToolbar, 8);
        sViewsWithIds.put(R.id.actorTitleTv, 9);
        sViewsWithIds.put(R.id.top_word_img, 10);
        sViewsWithIds.put(R.id.playMuteImg, 11);
        sViewsWithIds.put(R.id.desBox, 12);
        sViewsWithIds.put(R.id.desTv, 13);
        sViewsWithIds.put(R.id.tts_play_lottie, 14);
        sViewsWithIds.put(R.id.tts_play_img, 15);
        sViewsWithIds.put(R.id.tts_play, 16);
        sViewsWithIds.put(R.id.downStateBox, 17);
        sViewsWithIds.put(R.id.infoDownStateImg, 18);
        sViewsWithIds.put(R.id.collectBtn, 19);
        sViewsWithIds.put(R.id.collectImg, 20);
        sViewsWithIds.put(R.id.wechatBtn, 21);
        sViewsWithIds.put(R.id.circleBtn, 22);
        sViewsWithIds.put(R.id.zhuijuBtn, 23);
        sViewsWithIds.put(R.id.zhuijiImg, 24);
        sViewsWithIds.put(R.id.recBox, 25);
        sViewsWithIds.put(R.id.tabSlider, 26);
        sViewsWithIds.put(R.id.headerBox, 27);
        sViewsWithIds.put(R.id.headerTv, 28);
        sViewsWithIds.put(R.id.headerCountBox, 29);
        sViewsWithIds.put(R.id.headerTotalCountTv, 30);
        sViewsWithIds.put(R.id.refreshView, 31);
        sViewsWithIds.put(R.id.mRec, 32);
        sViewsWithIds.put(R.id.statusView, 33);
        sViewsWithIds.put(R.id.left_img, 34);
    }
    /**
     * Root FrameLayout of the layout, slot 0, kept privately because it has no public field.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Binding for the included layout in slot 2; it stays null when that slot held no view.
     */
    @Nullable
    private final com.dorvidor.sinzar.databinding.EmptyDetailBinding mboundView1;

    public StudioFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the size of the bindings array, enough for slots 0 to 34, where 34 is left_img,
        // the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private StudioFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast list must follow the superclass parameter order, and each cast must match the
        // view type in the layout, or construction fails with a ClassCastException. For example,
        // the first view argument, actorTitleTv, comes from bindings[9], the slot given to
        // R.id.actorTitleTv above.
        super(bindingComponent, root, 0
            , (com.dorvidor.base.UIText) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[12]
            , (com.dorvidor.base.UIText) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (com.dorvidor.base.UIText) bindings[30]
            , (com.dorvidor.base.UIText) bindings[28]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[25]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[33]
            , (com.dorvidor.sinzar.view.TabSlider) bindings[26]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            );
        // The tag only marked the view for lookup by mapBindings, so it is reset to null once the
        // slot is filled.
        this.emptyBox.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Binds the included layout only when mapBindings found its root; otherwise the field
        // stays null.
        this.mboundView1 = (bindings[2] != null) ? com.dorvidor.sinzar.databinding.EmptyDetailBinding.bind((android.view.View) bindings[2]) : null;
        // Stores this binding on the root view so that a later lookup of the binding for the same
        // root returns this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit is enough because nothing in the layout is bound to data.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing anything, since this layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases exist because the superclass was told there are 0 local fields, so a field
        // change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all that happens here; after this, hasPendingBindings reports
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1L before
     * any binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

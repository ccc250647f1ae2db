/*
 * Concrete binding for collection_fragment that maps the layout's views into an array once and
 * passes the entries to the base constructor by fixed index. The static table gives the array slot
 * for each view that has an ID. mapBindings fills a 32-slot array from that table, while slots 0
 * to 2 hold the root, emptyBox and the view bound as an EmptyDetailBinding. The class declares no
 * variables or observable fields, so binding work reduces to tracking a single dirty-flag word
 * that invalidateAll sets and executeBindings clears.
 */
package com.dorvidor.sinzar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvidor.sinzar.R;

public class CollectionFragmentBindingImpl extends CollectionFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include table is given; slot 2 is instead bound by hand with EmptyDetailBinding.bind
        // in the constructor.
        sIncludes = null;
        // Maps a view ID to its array slot; for example R.id.appBar maps to 3, so bindings[3]
        // becomes the appBar argument below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.infoCollapsing, 4);
        sViewsWithIds.put(R.id.big_box, 5);
        sViewsWithIds.put(R.id.top_img, 6);
        sViewsWithIds.put(R.id.playerBox, 7);
        sViewsWithIds.put(R.id.top_word_img, 8);
        sViewsWithIds.put(R.id.playMuteImg, 9);
        sViewsWithIds.put(R.id.desBox, 10);
        sViewsWithIds.put(R.id.desTv, 11);
        sViewsWithIds.put(R.id.tts_play_lottie, 12);
        sViewsWithIds.put(R.id.tts_play_img, 13);
        sViewsWithIds.put(R.id.tts_play, 14);
        sViewsWithIds.put(R.id.downStateBox, 15);
        sViewsWithIds.put(R.id.infoDownStateImg, 16);
        sViewsWithIds.put(R.id.listBox, 17);
        sViewsWithIds.put(R.id.collectBtn, 18);
        sViewsWithIds.put(R.id.collectImg, 19);
        sViewsWithIds.put(R.id.wechatBtn, 20);
        sViewsWithIds.put(R.id.circleBtn, 21);
        sViewsWithIds.put(R.id.jubaoBtn, 22);
        sViewsWithIds.put(R.id.tmpToolbar, 23);
        sViewsWithIds.put(R.id.tabSlider, 24);
        sViewsWithIds.put(R.id.headerBox, 25);
        sViewsWithIds.put(R.id.headerTv, 26);
        sViewsWithIds.put(R.id.headerCountBox, 27);
        sViewsWithIds.put(R.id.headerTotalCountTv, 28);
        sViewsWithIds.put(R.id.mRec, 29);
        sViewsWithIds.put(R.id.statusView, 30);
        sViewsWithIds.put(R.id.left_img, 31);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final com.dorvidor.sinzar.databinding.EmptyDetailBinding mboundView1;

    public CollectionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array length: the highest slot used is 31, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private CollectionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are tracked. The casts follow the base constructor's
        // parameter order rather than slot order; for example circleBtn is the third view argument
        // but comes from slot 21.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[10]
            , (com.dorvidor.base.UIText) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (com.dorvidor.base.UIText) bindings[28]
            , (com.dorvidor.base.UIText) bindings[26]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[30]
            , (com.dorvidor.sinzar.view.TabSlider) bindings[24]
            , (androidx.appcompat.widget.Toolbar) bindings[23]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            );
        // The tags on the root and emptyBox served only to locate them during mapping and are
        // cleared afterwards.
        this.emptyBox.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Left null when slot 2 holds no view; otherwise that view is wrapped by
        // EmptyDetailBinding.bind.
        this.mboundView1 = (null != bindings[2]) ? com.dorvidor.sinzar.databinding.EmptyDetailBinding.bind((android.view.View) bindings[2]) : null;
        // Stores this binding on the root view, so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit used, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variableId and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; clearing the flags makes hasPendingBindings
            // return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, then becomes 0x1 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

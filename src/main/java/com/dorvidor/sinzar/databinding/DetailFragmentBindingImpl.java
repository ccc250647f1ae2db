/*
 * Connects the detail screen's inflated view tree to typed view references. A static table assigns
 * 124 view ids to slots 1 through 124. The public constructor has the data binding library fill a
 * 125-slot array from the root. The private constructor casts each slot to its widget class and
 * passes them all to the superclass. Slot 0 holds the root StateLayout, which has no entry in the
 * table. No layout variables or observable fields are bound, so the dirty-flag methods only record
 * whether a rebind is due, and executeBindings just clears that record.
 */
package com.dorvidor.sinzar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;

/**
 * Concrete binding whose only runtime state of its own is the dirty flag; every view reference it
 * builds is handed to the superclass constructor rather than stored here.
 */
public class DetailFragmentBindingImpl extends DetailFragmentBinding  {

    
    /**
     * Null, so mapBindings is given no included-layout bindings to create alongside this one.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to the slot in the bindings array where mapBindings stores that
     * view; the private constructor reads the same slot numbers, so an entry here and its cast
     * there must agree.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once when the class loads and only read after that, by each construction of this
        // binding.
        sViewsWithIds = new SparseIntArray();
        
        // Slot numbers start at 1 because slot 0 is taken by the root, which the constructor reads
        // as the StateLayout.
        sViewsWithIds.put(R.id.successView, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.left_img, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.playerBox, 5);
        // Example: videoView goes to slot 6, and the private constructor passes bindings[6] cast
        // to VideoView; introVideoView uses slot 7 the same way.
        sViewsWithIds.put(R.id.videoView, 6);
        sViewsWithIds.put(R.id.introVideoView, 7);
        sViewsWithIds.put(R.id.qualityBox, 8);
        sViewsWithIds.put(R.id.qualityFlow, 9);
        sViewsWithIds.put(R.id.advBox, 10);
        sViewsWithIds.put(R.id.advImg, 11);
        sViewsWithIds.put(R.id.tabBtnBox, 12);
        sViewsWithIds.put(R.id.videoInfoBtn, 13);
        sViewsWithIds.put(R.id.commontsBtn, 14);
        sViewsWithIds.put(R.id.commontsNumTv, 15);
        sViewsWithIds.put(R.id.kisimTab, 16);
        sViewsWithIds.put(R.id.kisimTavNumTv, 17);
        sViewsWithIds.put(R.id.musicBtn, 18);
        sViewsWithIds.put(R.id.musicRedView, 19);
        sViewsWithIds.put(R.id.selectBtn, 20);
        sViewsWithIds.put(R.id.selectBtnTv, 21);
        sViewsWithIds.put(R.id.selectBtnCommontsNumTv, 22);
        sViewsWithIds.put(R.id.room_info_box, 23);
        sViewsWithIds.put(R.id.room_num_btn, 24);
        sViewsWithIds.put(R.id.yiqikan_num_tv, 25);
        sViewsWithIds.put(R.id.room_count_box, 26);
        sViewsWithIds.put(R.id.room_count_tv, 27);
        sViewsWithIds.put(R.id.mBigScroll, 28);
        sViewsWithIds.put(R.id.moveInfoBox, 29);
        sViewsWithIds.put(R.id.infoMessageBox, 30);
        sViewsWithIds.put(R.id.info_img, 31);
        sViewsWithIds.put(R.id.lablesImg, 32);
        sViewsWithIds.put(R.id.stateGradientImg, 33);
        sViewsWithIds.put(R.id.info_top_box, 34);
        sViewsWithIds.put(R.id.infoTitleTv, 35);
        sViewsWithIds.put(R.id.zhuijuBtn, 36);
        sViewsWithIds.put(R.id.zhuijuImg, 37);
        sViewsWithIds.put(R.id.zhuijuTv, 38);
        sViewsWithIds.put(R.id.yugaoMuxtariBtn, 39);
        sViewsWithIds.put(R.id.yugaoMuxtariImg, 40);
        sViewsWithIds.put(R.id.yugaoMuxtariTv, 41);
        sViewsWithIds.put(R.id.yugaoMuxtariNumTv, 42);
        sViewsWithIds.put(R.id.infoBox, 43);
        sViewsWithIds.put(R.id.movie_level_img, 44);
        sViewsWithIds.put(R.id.movie_infos_tv, 45);
        sViewsWithIds.put(R.id.scoreTv, 46);
        sViewsWithIds.put(R.id.scoreImg, 47);
        sViewsWithIds.put(R.id.cat_infos_tv, 48);
        sViewsWithIds.put(R.id.info_left_tv, 49);
        sViewsWithIds.put(R.id.tts_play_lottie, 50);
        sViewsWithIds.put(R.id.tts_play_img, 51);
        sViewsWithIds.put(R.id.tts_play, 52);
        sViewsWithIds.put(R.id.info_bottom_tv, 53);
        sViewsWithIds.put(R.id.downStateBox, 54);
        sViewsWithIds.put(R.id.infoDownStateImg, 55);
        sViewsWithIds.put(R.id.infoToplamHeaderBox, 56);
        sViewsWithIds.put(R.id.infoToplamSlider, 57);
        sViewsWithIds.put(R.id.infoKisimHeaderBox, 58);
        sViewsWithIds.put(R.id.infoKisimTextTv, 59);
        sViewsWithIds.put(R.id.infoKisimGengDuoBox, 60);
        sViewsWithIds.put(R.id.gengduoImg, 61);
        sViewsWithIds.put(R.id.infoKisimFilterTab, 62);
        sViewsWithIds.put(R.id.kisimLinearRec, 63);
        sViewsWithIds.put(R.id.infoBtns, 64);
        sViewsWithIds.put(R.id.collectBtn, 65);
        sViewsWithIds.put(R.id.collectImg, 66);
        sViewsWithIds.put(R.id.downloadBtn, 67);
        sViewsWithIds.put(R.id.downloadImg, 68);
        sViewsWithIds.put(R.id.downloadTv, 69);
        sViewsWithIds.put(R.id.downloadStateBox, 70);
        sViewsWithIds.put(R.id.downloadCountTv, 71);
        sViewsWithIds.put(R.id.downloadDoneImg, 72);
        sViewsWithIds.put(R.id.shareWechatBtn, 73);
        sViewsWithIds.put(R.id.yiqikanBtn, 74);
        sViewsWithIds.put(R.id.jubaoBtn, 75);
        sViewsWithIds.put(R.id.actorHeaderBox, 76);
        sViewsWithIds.put(R.id.actorSlider, 77);
        sViewsWithIds.put(R.id.toplamBox, 78);
        sViewsWithIds.put(R.id.toplamImg, 79);
        sViewsWithIds.put(R.id.gengduoBigBox, 80);
        sViewsWithIds.put(R.id.gengduoBox, 81);
        sViewsWithIds.put(R.id.gengduoFlow, 82);
        sViewsWithIds.put(R.id.gengduoRec, 83);
        sViewsWithIds.put(R.id.commentsBox, 84);
        sViewsWithIds.put(R.id.commentsRefresh, 85);
        sViewsWithIds.put(R.id.commentsRecycle, 86);
        sViewsWithIds.put(R.id.musicBox, 87);
        sViewsWithIds.put(R.id.allPlayBox, 88);
        sViewsWithIds.put(R.id.musicContentBox, 89);
        sViewsWithIds.put(R.id.yiqikanBox, 90);
        sViewsWithIds.put(R.id.yiqikanRefReshView, 91);
        sViewsWithIds.put(R.id.yiqikanRec, 92);
        sViewsWithIds.put(R.id.yiqikanSizeView, 93);
        sViewsWithIds.put(R.id.bigKisimBox, 94);
        sViewsWithIds.put(R.id.lineView, 95);
        sViewsWithIds.put(R.id.tv, 96);
        sViewsWithIds.put(R.id.refrehKisimBox, 97);
        sViewsWithIds.put(R.id.bigKisimHeaderStateTv, 98);
        sViewsWithIds.put(R.id.bigKisimRec, 99);
        sViewsWithIds.put(R.id.musicView, 100);
        sViewsWithIds.put(R.id.music_closeImg, 101);
        sViewsWithIds.put(R.id.musicImg, 102);
        sViewsWithIds.put(R.id.musicNameTv, 103);
        sViewsWithIds.put(R.id.music_next_15_img, 104);
        sViewsWithIds.put(R.id.music_playProgress, 105);
        sViewsWithIds.put(R.id.music_playImg, 106);
        sViewsWithIds.put(R.id.music_back_15_img, 107);
        sViewsWithIds.put(R.id.inputBox, 108);
        sViewsWithIds.put(R.id.aiCommentsSendImg, 109);
        sViewsWithIds.put(R.id.commentsEdtBox, 110);
        sViewsWithIds.put(R.id.commentsEdt, 111);
        sViewsWithIds.put(R.id.aiProgress, 112);
        sViewsWithIds.put(R.id.commentsSendImg, 113);
        sViewsWithIds.put(R.id.buyBox, 114);
        sViewsWithIds.put(R.id.buyMessageTv, 115);
        sViewsWithIds.put(R.id.buyVideo, 116);
        sViewsWithIds.put(R.id.no_vip_tv, 117);
        sViewsWithIds.put(R.id.buyPriceTv, 118);
        sViewsWithIds.put(R.id.buyVip, 119);
        sViewsWithIds.put(R.id.vip_yuanjia_tv, 120);
        sViewsWithIds.put(R.id.buyVipYuanjiaPriceTv, 121);
        sViewsWithIds.put(R.id.vip_tv, 122);
        sViewsWithIds.put(R.id.buyVipPriceTv, 123);
        // Highest slot, 124, which is why the public constructor asks mapBindings for 125 slots (0
        // through 124); adding a view needs a new slot here, a larger count there, and a matching
        // cast in the superclass call.
        sViewsWithIds.put(R.id.changeInputSizeView, 124);
    }
    /**
     * Starts with every bit set (-1), so a binding counts as pending even before the constructor
     * calls invalidateAll, which narrows it to bit 0x1; executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    /**
     * Builds the bindings array before delegating, because the private constructor needs every
     * slot filled when it calls super.
     */
    public DetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree under root and stores each view listed in sViewsWithIds at
        // its mapped slot; 125 is the array length, covering slots 0 to 124.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 125, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled array and casts each slot to the widget class the superclass expects; a
     * view of a different class in a slot would make its cast throw ClassCastException here.
     */
    private DetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields this binding tracks, which matches
        // onFieldChange ignoring every change; the casts after it follow the superclass parameter
        // order, not slot order, so the first argument is slot 76 and the root StateLayout is slot
        // 0.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[76]
            , (com.dorvidor.sinzar.view.ActorSlider) bindings[77]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[109]
            , (android.widget.ProgressBar) bindings[112]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.LinearLayout) bindings[94]
            , (com.dorvidor.base.UIText) bindings[98]
            , (androidx.recyclerview.widget.RecyclerView) bindings[99]
            , (android.widget.LinearLayout) bindings[114]
            , (com.dorvidor.base.UIText) bindings[115]
            , (com.dorvidor.base.UIText) bindings[118]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[116]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[119]
            , (com.dorvidor.base.UIText) bindings[123]
            , (com.dorvidor.base.UIText) bindings[121]
            , (com.dorvidor.base.UIText) bindings[48]
            , (android.view.View) bindings[124]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.LinearLayout) bindings[84]
            , (com.dorvidor.base.UiEditText) bindings[111]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[110]
            , (androidx.recyclerview.widget.RecyclerView) bindings[86]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[85]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[113]
            , (android.widget.LinearLayout) bindings[14]
            , (com.dorvidor.base.UIText) bindings[15]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.FrameLayout) bindings[67]
            , (com.dorvidor.base.UIText) bindings[71]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[68]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[70]
            , (com.dorvidor.base.UIText) bindings[69]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[81]
            , (com.nex3z.flowlayout.FlowLayout) bindings[82]
            , (android.widget.ImageView) bindings[61]
            , (androidx.recyclerview.widget.RecyclerView) bindings[83]
            , (com.dorvidor.base.UIText) bindings[53]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[64]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (android.widget.ImageView) bindings[31]
            , (com.dorvidor.sinzar.view.TabScrollSlider) bindings[62]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[58]
            , (com.dorvidor.base.UIText) bindings[59]
            , (com.dorvidor.base.UIText) bindings[49]
            , (android.widget.LinearLayout) bindings[30]
            , (com.dorvidor.base.UIText) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[56]
            , (com.dorvidor.sinzar.view.TabScrollSlider) bindings[57]
            , (android.widget.LinearLayout) bindings[108]
            , (com.bytedance.playerkit.player.playback.VideoView) bindings[7]
            , (android.widget.LinearLayout) bindings[75]
            , (com.dorvidor.sinzar.view.HorizontalRecyclerview) bindings[63]
            , (android.widget.LinearLayout) bindings[16]
            , (com.dorvidor.base.UIText) bindings[17]
            , (android.widget.ImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[95]
            , (androidx.core.widget.NestedScrollView) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (com.dorvidor.base.UIText) bindings[45]
            , (android.widget.ImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[107]
            , (android.widget.LinearLayout) bindings[87]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[101]
            , (android.widget.LinearLayout) bindings[89]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[102]
            , (com.dorvidor.base.UIText) bindings[103]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[104]
            , (android.widget.ImageView) bindings[106]
            , (android.widget.ProgressBar) bindings[105]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[100]
            , (com.dorvidor.base.UIText) bindings[117]
            , (android.widget.FrameLayout) bindings[5]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[8]
            , (com.nex3z.flowlayout.FlowLayout) bindings[9]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[97]
            , (android.widget.LinearLayout) bindings[26]
            , (com.dorvidor.base.UIText) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[47]
            , (com.dorvidor.base.UIText) bindings[46]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[20]
            , (com.dorvidor.base.UIText) bindings[22]
            , (com.dorvidor.base.UIText) bindings[21]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.ImageView) bindings[33]
            , (com.dorvidor.sinzar.view.StateLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[2]
            , (com.dorvidor.base.UIText) bindings[4]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.ImageView) bindings[79]
            , (android.view.View) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (com.airbnb.lottie.LottieAnimationView) bindings[50]
            , (com.dorvidor.base.UIText) bindings[96]
            , (com.dorvidor.base.UIText) bindings[13]
            , (com.bytedance.playerkit.player.playback.VideoView) bindings[6]
            , (com.dorvidor.base.UIText) bindings[122]
            , (com.dorvidor.base.UIText) bindings[120]
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.LinearLayout) bindings[74]
            , (com.dorvidor.base.UIText) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[92]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[91]
            , (android.view.View) bindings[93]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (com.dorvidor.base.UIText) bindings[42]
            , (com.dorvidor.base.UIText) bindings[41]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (com.dorvidor.base.UIText) bindings[38]
            );
        // Clears the root's tag, which the data binding library reads while locating bound views,
        // now that the root already sits in its slot.
        this.stateLayout.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Must run after super so the views are assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only while holding this lock, so a reset in executeBindings
        // and a set here cannot interleave.
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, so assigning it outright loses no
                // other pending bit.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; asks the library to run executeBindings later, which clears the
        // flag again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a rebind is still due; the method
            // returns false only after executeBindings has set the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Accepts any variable id and value and reports it as set, storing nothing, since this
            // class has no variable fields to hold it.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered in the superclass call, no field change here can
        // require a rebind, so this returns false for every input.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view property is written, because this class holds no
            // variables or observed fields to copy into the views.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Shows a horizontally scrolling strip of tabs laid out right-to-left. Each tab is drawn either as
 * a grey rounded box or with a bottom divider, according to `uiType`. `setItemList`/`setList`
 * rebuild the strip and schedule a delayed scroll to the start, followed by a click on the initial
 * tab. A tab click either forwards the item's path to `intentListener` (for items with id -5) or
 * highlights the tab and animates the scroll so the tab is centred. `tabSelectListener` is called
 * when that scroll stops, unless the `isFrist` flag marks the selection as an initial or
 * programmatic one. When a pinned item exists, its label is copied into `flappyBox`, which appears
 * once the strip is scrolled past the item's estimated offset.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorvidor.base.FontCache;
import com.dorvidor.base.UIText;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.TabBean;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TabScrollSlider extends FrameLayout {

    /**
     * `box` holds the tab frames, each with id equal to its position. `flappyBox`/`flappyTv` is a
     * separate copy of the pinned item's label that stays at one edge of the frame.
     */
    private LinearLayout box,flappyBox;
    private TextView flappyTv;
    private TabSelectListener tabSelectListener;
    private OnIntentListener intentListener;

    public TabScrollSlider(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TabScrollSlider(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabScrollSlider(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private FrameLayout scrollBox;

    private void init(Context context){

        // Forces RTL on this frame; `setList` reads it back as `stripRtl` to decide which side
        // gets each margin.
        setLayoutDirection(LAYOUT_DIRECTION_RTL);

        View view= LayoutInflater.from(context).inflate(R.layout.tab_scroll_slider_lyt, this,false);
        scrollBox=view.findViewById(R.id.scrollBox);
        flappyTv=view.findViewById(R.id.flappyTv);
        flappyBox=view.findViewById(R.id.flappyBox);

        box=view.findViewById(R.id.box);
        scrollView=view.findViewById(R.id.scrollView);

        addView(view);
    }

    /**
     * Selects a tab from code without notifying the listener. It cancels any running scroll
     * animation, clears `isAnim` so the click is not dropped, and sets `isFrist` so `onStop`
     * swallows the callback. Out-of-range indexes and pinned items are ignored, and the click is
     * posted so it runs after layout.
     */
    public void setSelectItem(int index){

        if (index <= -1||box.getChildCount()<=index)return;
        if (isPinned(index))return;
        MyLogger.printStr("addInfoKisimFlow::","idnex="+index+"  size="+box.getChildCount());
        box.post(new Runnable() {
            @Override
            public void run() {

                if (viewAnimator!=null){
                    viewAnimator.cancel();
                }

                isFrist=true;
                isAnim=false;
                box.getChildAt(index).performClick();
            }
        });

    }


    /**
     * -1 means "use the default green". Because -1 is also the int for opaque white, passing
     * `Color.WHITE` gives the default.
     */
    private int bgSelectColor=-1;
    /**
     * Item data behind the current tabs; only `setItemList` assigns it, and pinned-item detection
     * reads it by position.
     */
    private List<TabBean> sourceItems;
    private ViewAnimator viewAnimator;
    /**
     * Pending delayed work from the last `setList`, kept so the next rebuild can cancel it before
     * it clicks a tab that no longer exists.
     */
    private Runnable scrollRunnable;
    private Runnable selectRunnable;

    /**
     * Keeps the beans for pinned-item lookup and rebuilds the strip from their names.
     */
    public void setItemList(List<TabBean> list , int selectIndex){
        this.sourceItems=list;
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
        arrayList.add(list.get(i).name);

        }

        setList(arrayList,selectIndex);
    }

    /**
     * Rebuilds the strip. `uiType` and `setSupportDirection` must be set before this call, because
     * both are read here and again on click. After 500 ms the strip scrolls to its start; 200 ms
     * later the `selectIndex` tab is clicked, unless `selectIndex` is negative.
     */
    public void setList(List<String> list, int selectIndex){

        if (list == null){
            return;
        }
        // Cancels the previous rebuild's scheduled scroll and click so they cannot act on the new
        // children.
        scrollView.removeCallbacks(scrollRunnable);
        box.removeCallbacks(selectRunnable);

        // With `selectIndex` 0 the delayed initial click is silent; any other index lets that
        // click reach the listener.
        if (selectIndex != 0){
            isFrist=false;
        }else {
            isFrist=true;
        }


        box.removeAllViews();
        int size=list.size();
        int magin = DensityUtil.dip2px(getContext(),8);


        int screenWidth = DensityUtil.getScreenWidth(getContext());

        int dip2px = DensityUtil.dip2px(getContext(),5);

        // Gap between neighbouring tabs: 5dp for Background, 10dp for Line. `temp` (16dp) is the
        // outer margin at both ends of the strip.
        int gem = DensityUtil.dip2px(getContext(),uiType==UITYPE.Background?5:10);
        int temp=DensityUtil.dip2px(getContext(),16);
        boolean isFlappy=false;
        String path = "";
        // `index` stays 0 unless some item is pinned, in which case it holds that item's id (-5).
        // The check after the loop relies on this. If several items are pinned, the last one's
        // path and position win.
        int index=0;
        int flappyX=0;
        int left= 0;
        boolean isRtl = LangManager.getInstance().isRtl();
        // `isRtl` comes from the app language and drives scrolling and the pinned-label side;
        // `stripRtl` comes from this view and drives margins.
        boolean stripRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        for (int i=0;i<size;i++){

            // an item with id -5 opens its path instead of being selected
            if (sourceItems!=null&&sourceItems.get(i).id==-5){

                isFlappy=true;
                path=sourceItems.get(i).path;
                index=sourceItems.get(i).id;
            }else {
                isFlappy=false;
            }

            Log.d("TabScrollSlider", "setList: "+"");

            int finalI = i;

            String item=list.get(i);

            QMUIFrameLayout linear=new QMUIFrameLayout(getContext());

            // Background tabs get a grey fill; Line tabs start with a transparent (colour 0) 2px
            // bottom divider.
            if (uiType==UITYPE.Background){
                linear.setBackgroundColor(Color.parseColor("#484848"));
            }else {
                linear.onlyShowBottomDivider(0,0,DensityUtil.dip2px(2),0);
            }

            linear.setId(i);
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
            // The first tab gets `temp` on its starting side, middle tabs get `gem`, and the last
            // tab gets `gem` plus `temp` on the far side. In an RTL strip the start is the right
            // margin.
            if (i==0){
                left=left+temp;
                if (stripRtl){
                    layoutParams.rightMargin=temp;
                    layoutParams.leftMargin=0;
                }else {
                    layoutParams.rightMargin=0;
                    layoutParams.leftMargin=temp;
                }

            }else {
                if (i==size-1){
                    left=left+gem;
                    if (stripRtl){
                        layoutParams.rightMargin=gem;
                        layoutParams.leftMargin=temp;
                        //左边有间距temp
                    }else {
                        layoutParams.leftMargin=gem;
                        layoutParams.rightMargin=temp;
                    }

                }else {
                    left=left+gem;
                    if (stripRtl){
                        layoutParams.rightMargin=gem;
                        layoutParams.leftMargin=0;
                    }else {
                        layoutParams.leftMargin=gem;
                        layoutParams.rightMargin=0;
                    }

                }

            }

            linear.setLayoutParams(layoutParams);
            if (uiType==UITYPE.Background){
                linear.setPadding(magin,0,magin,0);
                linear.setRadius(dip2px);
            }

            UIText tv=new UIText(getContext());

            LinearLayout.LayoutParams tvParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

            tvParams.topMargin=dip2px;
            tvParams.bottomMargin=dip2px;

            tv.setLayoutParams(tvParams);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);

            // With direction support turned off, each label is forced to left-to-right text
            // direction.
            if (!isDirectionChange){
                tv.setTextDirection(View.TEXT_DIRECTION_LTR);
            }

            tv.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            tv.setText(item);
            tv.setTag("");

            tv.setTypeface(FontCache.getInstance().getTypeface("fonts/"+getContext().getString(R.string.font_name_alkatip_basma),getContext()));
            FontCache.getInstance().toCharTypeface(item,tv);

            boolean finalIsFlappy = isFlappy;

            String finalPath = path;
            linear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Pinned items only forward their path: no highlight, no scroll, and `isAnim`
                    // is left untouched.
                    if (finalIsFlappy){

                        if (intentListener!=null)intentListener.intent(finalPath);
                        return;

                    }

                    MyLogger.printStr("addInfoKisimFlow::","onClick.idnex="+finalI+"  isAnim="+isAnim);

                    // While a scroll animation runs, other clicks are dropped; `onStop` or
                    // `setSelectItem` clears the flag.
                    if (isAnim)return;
                    isAnim=true;


                    int color = ContextCompat.getColor(getContext(), R.color.green_2FC122);

                    if (bgSelectColor!=-1){
                        color=bgSelectColor;
                    }

                    // Returns the previous tab to its unselected look (grey background or
                    // transparent divider, plus the regular font) before the new tab is
                    // highlighted.
                    if (oldParent!=null){
                        if (uiType==UITYPE.Background){
                            ViewAnimator.animate(oldParent)
                                    .duration(200)
                                    .backgroundColor(color, Color.parseColor("#484848"))
                                    .start();
                        }else {
                            oldParent.onlyShowBottomDivider(0,0, DensityUtil.dip2px(2),0);
                        }

                        oldTv.setTypeface(FontCache.getInstance().getTypeface("fonts/"+getContext().getString(R.string.font_name_alkatip_basma),getContext()));
                        FontCache.getInstance().toCharTypeface(oldTv.getText().toString(),oldTv);
                    }

                    if (uiType==UITYPE.Background){
                        ViewAnimator.animate(linear)
                                .duration(200)
                                .backgroundColor(Color.parseColor("#484848"),color)
                                .start();
                    }else {
                        linear.onlyShowBottomDivider(0,0, DensityUtil.dip2px(2),Color.WHITE);
                    }

                    tv.setTypeface(FontCache.getInstance().getTypeface("fonts/"+getContext().getString(R.string.font_name_alkatip_basma_tom),getContext()));
                    FontCache.getInstance().toCharTypeface(item,tv);



                    // Remembered so the next click can restore it. These references are not
                    // cleared by `setList`.
                    oldParent=linear;
                    oldTv=tv;


                    float parentX=linear.getX();

                    int parentW=linear.getWidth()/2;

                    int scrollCenter=screenWidth/2;

                    // scroll so that the selected tab is centered on screen
                    float targetScroll;
                    // Centres the tab relative to the screen width; tabs left of centre scroll to
                    // 0. E.g. screen 1080 gives a centre of 540, and a tab at x=900 with width 200
                    // gives 900-540+100=460.
                    if (parentX > scrollCenter){
                        targetScroll=parentX-scrollCenter+parentW;
                    }else {
                        targetScroll=0;
                    }

                    // Animates `scrollX` from its current value to the target over 200 ms, keeping
                    // the animator so `setSelectItem` can cancel it.
                    int oldX=scrollView.getScrollX();
                    viewAnimator = ViewAnimator
                            .animate(scrollView)
                            .duration(200)
                            .custom(new AnimationListener.Update<HorizontalScrollView>() {
                                @Override
                                public void update(HorizontalScrollView view, float value) {
                                    view.setScrollX((int) value);
                                }
                            },oldX,targetScroll)
                            .start().onStop(new AnimationListener.Stop() {
                                @Override
                                public void onStop() {

                                    isAnim=false;
                                    MyLogger.printStr("addInfoKisimFlow::","  isFrist="+isFrist);
                                    // Consumes the `isFrist` flag once, so only the flagged
                                    // selection is silent and later clicks notify.
                                    if (isFrist){

                                        isFrist=false;
                                    }else {
                                        if (tabSelectListener!=null)tabSelectListener.selectListener(finalI);
                                    }

                                }
                            });

                }
            });

            linear.addView(tv);
            // Copies the pinned item's label into the floating box and records the tab's estimated
            // start offset, taken before its own width is added.
            if (isFlappy){
                flappyTv.setText(item);
                flappyTv.setTypeface(FontCache.getInstance().getTypeface("fonts/"+getContext().getString(R.string.font_name_alkatip_basma_tom),getContext()));
                FontCache.getInstance().toCharTypeface(item,flappyTv);

                flappyX=left;
            }

            int padding=temp;

            // Estimates where the next tab starts: add `temp` (equal to the 2×`magin` padding of
            // Background tabs) plus the measured text width. E.g. at 3x density, the first tab
            // sets `left`=48, then 48+48+100 = 196 for 100px of text, and the next tab adds `gem`
            // 15 to reach 211.
            left=(int) (left+padding+tv.getPaint().measureText(item));

            box.addView(linear);

        }

        int finalFlappyX = flappyX;


        boolean finalRtl = isRtl;
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // in RTL the start of the list is at the far right end
                scrollView.scrollTo(finalRtl ? 999999 : 0, 0);

                if (selectIndex>-1){
                    selectRunnable = new Runnable() {
                        @Override
                        public void run() {
                            View child = box.getChildAt(selectIndex);
                            // When the initial index is pinned, no click is made, and `isFrist` is
                            // cleared so the next real click notifies.
                            if (child!=null&&isPinned(selectIndex)){
                                isFrist=false;
                            }else if (child!=null)child.performClick();
                        }
                    };
                    box.postDelayed(selectRunnable,200);

                }
            }
        };
        scrollView.postDelayed(scrollRunnable,500);

        // True only when a pinned item exists, because `index` then holds its id rather than 0.
        if (index!=0){
            FrameLayout.LayoutParams layoutParams= (LayoutParams) flappyBox.getLayoutParams();
            // The floating label sits on the starting side: right for RTL languages, left
            // otherwise.
            layoutParams.gravity= (finalRtl? Gravity.RIGHT:Gravity.LEFT)|Gravity.CENTER_VERTICAL;
            flappyBox.setLayoutParams(layoutParams);

            String finalPath1 = path;
            flappyTv.setOnClickListener(view -> {
                if (intentListener!=null)intentListener.intent(finalPath1);
            });

            scrollView.setOnScrollChanged(new MyHorizontalScrollView.OnScrollChanged() {
                @Override
                public void onScroll(int l, int t, int oldl, int oldt) {

                    // In RTL, `scrollX` is converted to a distance from the right end. E.g. box
                    // width 2000 and view width 1080 give r=920, so `scrollX` 900 becomes 20.
                    if (finalRtl){
                        int r= box.getWidth()-scrollView.getWidth();
                        l=r-l;
                    }

                    // The floating label shows once the strip is scrolled at least as far as the
                    // pinned tab's estimated offset, and hides before that.
                    if (l>=finalFlappyX){
                        flappyBox.setVisibility(View.VISIBLE);
                    }else {
                        flappyBox.setVisibility(View.GONE);
                    }
                    MyLogger.printStr("onScroll","x="+l+"   flappyX="+ finalFlappyX+"  scrollView.getWidth()="+ box.getLeft()+"  r="+box.getRight());

                }
            });
        }else {
            flappyBox.setVisibility(View.GONE);
            // Replaces any listener from an earlier rebuild, so a stale pinned offset no longer
            // toggles the hidden box.
            scrollView.setOnScrollChanged(new MyHorizontalScrollView.OnScrollChanged() {
                @Override
                public void onScroll(int l, int t, int oldl, int oldt) {
                }
            });
        }

    }

    /**
     * True when the item at position i has id -5; always false when no beans were given through
     * `setItemList`.
     */
    private boolean isPinned(int i){
        return sourceItems!=null&&sourceItems.get(i).id==-5;
    }

    public void setBgSelectColor(int bgSelectColor) {
        this.bgSelectColor = bgSelectColor;
    }


    private Typeface typeface;
    int oldIndex=-1;
    boolean isAnim=false;
    QMUIFrameLayout oldParent=null;
    private MyHorizontalScrollView scrollView;
    TextView oldTv=null;
    /**
     * `isFrist`: when true, the next scroll animation that finishes does not call
     * `tabSelectListener`.
     */
    boolean isFrist=true;
    public void setOnTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }
    public void setOnIntentListener(OnIntentListener intentListener) {
        this.intentListener = intentListener;
    }

    public interface TabSelectListener {
        void selectListener(int index);

    }

    public interface OnIntentListener{
        void intent(String path);
    }

    /**
     * Defaults to Background; it is read both while tabs are built and on each click, so changing
     * it without rebuilding mixes the two looks.
     */
    private UITYPE uiType=UITYPE.Background;

    public void setUIType(UITYPE uiType) {
        this.uiType = uiType;
    }

    public enum UITYPE{
        Line,Background
    }


    boolean isDirectionChange = true;

    /**
     * False forces each label built afterwards to left-to-right text direction; true leaves the
     * direction inherited.
     */
    public void setSupportDirection(boolean directionChange) {
        isDirectionChange = directionChange;
    }

    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
    }

}

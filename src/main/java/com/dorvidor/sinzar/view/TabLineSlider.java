/*
 * Builds a row of tabs from a list and slides an indicator view under whichever tab is chosen. The
 * inflated layout supplies `box`, which holds one generated child per tab, and `selectView`, the
 * indicator. There are two ways to fill `box`: `setItemList` builds date tabs (name over day,
 * dimmed until chosen) and `setList` builds text tabs separated by spacers. Each tab's click calls
 * `selectTab` with the mode that built it. `selectTab` highlights the tab and animates the
 * indicator's translationX from the last stored position. A listener is told the index only after
 * that animation stops, and `isAnim` drops any selection made while it runs.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorvidor.base.FontCache;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.DateBean;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

public class TabLineSlider extends FrameLayout {

    /**
     * Each tab added to `box` gets its list position as its view id, so tabs are found by id
     * rather than by child index.
     */
    private LinearLayout box;
    private View selectView;
    private TabSlider.TabSelectListener tabSelectListener;

    public TabLineSlider(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TabLineSlider(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabLineSlider(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){

        // The layout is inflated without attaching and then added explicitly, so it becomes this
        // frame's single child.
        View view= LayoutInflater.from(context).inflate(R.layout.tab_line_slider_lyt, this,false);
        box=view.findViewById(R.id.box);
        selectView=view.findViewById(R.id.selectView);
        addView(view);
    }

    /**
     * Replaces all tabs with date tabs: each is a vertical column of weight 1, so n tabs share the
     * row width equally, and it starts at half alpha. A null list returns before anything is
     * cleared, so the existing tabs stay.
     */
    public void setItemList(List<DateBean> list){

        if (list==null)return;
        box.removeAllViews();
        int size=list.size();
        for (int i=0;i<size;i++){
            int finalI = i;

            DateBean item=list.get(i);
            LinearLayout linear=new LinearLayout(getContext());
            linear.setAlpha(0.5f);
            // The position doubles as the view id that `setSelectTab` and `selectTab` pass to
            // `findViewById`.
            linear.setId(i);
            linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1));
            linear.setOrientation(LinearLayout.VERTICAL);
            linear.setGravity(Gravity.CENTER);

            UIText tv=new UIText(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            tv.setTextSize(11);
            tv.setTextColor(Color.WHITE);
            tv.setText(item.name);
            tv.setTypeface(FontCache.getInstance().getTypeface("fonts/"+getContext().getString(R.string.font_name_alkatip_kitap_tom),getContext()));
            linear.addView(tv);

            UIText tvDay=new UIText(getContext());
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin= DensityUtil.dip2px(5);
            tvDay.setLayoutParams(params);
            tvDay.setTextSize(13);
            tvDay.setTextColor(Color.WHITE);
            tvDay.setText(item.day);
            tvDay.setTypeface(FontCache.getInstance().getTypeface("fonts/"+getContext().getString(R.string.font_name_san),getContext()));
            linear.addView(tvDay);

            linear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTab(finalI,true);
                }
            });
            box.addView(linear);

        }

    }

    /**
     * Returns the indicator target, which is the tab's left x plus half the indicator width using
     * integer division; e.g. x=120 and width=41 give 120+20=140.
     */
    private float getX(float x,int width){
        return x+(width/2);
    }
    /**
     * The translationX the indicator last reached; the next animation starts from it and `onStop`
     * updates it.
     */
    private float oldX=0;
    boolean isAnim=false;
    private LinearLayout oldSelectBox;

    private TextView selectTv;
    /**
     * Selects a tab from code by posting a click on it, so the tab's own listener decides the mode
     * and the click runs after pending layout, when `getX` is valid. The call is ignored while an
     * animation runs, when the index is past the child count, or when no tab has that id.
     */
    public void setSelectTab(int index){
        if (isAnim)return;

        if (index>=box.getChildCount())return;
        LinearLayout linear=box.findViewById(index);
        if (linear==null)return;
        linear.post(new Runnable() {
            @Override
            public void run() {
                linear.performClick();
            }
        });
    }

    /**
     * Clears both kinds of earlier highlight (alpha and green text), highlights the new tab
     * according to `isDate`, then animates the indicator over 200 ms. `index` must be the id of an
     * existing tab, because `linear` is used without a null check.
     */
    private void selectTab(int index,boolean isDate){

        if (isAnim)return;

        if (oldSelectBox!=null){
            oldSelectBox.setAlpha(0.5f);
        }

        if (selectTv!=null){
            selectTv.setTextColor(Color.WHITE);
        }

        LinearLayout linear=box.findViewById(index);
        if (isDate){
            linear.setAlpha(1.0f);
            oldSelectBox=linear;
            selectView.setBackgroundColor(Color.WHITE);
        }else {

            // Text mode colours the tab's first child (its label) and the indicator green, and
            // keeps that label so the next selection can turn it white again.
            if (linear.getChildCount()>0){
                TextView tv =(TextView) linear.getChildAt(0);
                tv.setTextColor(ContextCompat.getColor(getContext(),R.color.green_00DF00));
                selectView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.green_00DF00));
                selectTv=tv;
            }

        }

        // Set before the animation starts, so any click that arrives before `onStop` is dropped by
        // the check at the top.
        isAnim=true;
        float x=linear.getX();

        int selectViewWidth=selectView.getWidth();

        float targetView= getX(x,selectViewWidth);

        if (!isDate){
            // Fixes the indicator's layout width to its current pixel width in text mode.
            ViewGroup.LayoutParams params = selectView.getLayoutParams();
            params.width = selectViewWidth;
            selectView.setLayoutParams(params);
        }

        float finalX = targetView;
        ViewAnimator
                .animate(selectView)
                .translationX(oldX,finalX )
                .duration(200)
                .start().onStop(() -> {
            oldX= finalX;
            isAnim=false;

            // The listener fires only once the slide has finished, never for a click that was
            // dropped.
            if (tabSelectListener!=null)tabSelectListener.selectListener(index);
        });

    }

    /**
     * Replaces all tabs with wrap-content text tabs centred in `box`, placing a Space between
     * neighbours; n items therefore give 2n-1 children. Ids, not child positions, identify the
     * tabs. The tab matching `selectIndex` gets a posted click, so it is selected with an
     * animation after layout.
     */
    public void setList(ArrayList<String> list,int selectIndex){
        if (list==null)return;
        box.removeAllViews();
        int size=list.size();
        int magin = DensityUtil.dip2px(10);
        box.setGravity(Gravity.CENTER);
        for (int i=0;i<size;i++){
            int finalI = i;

            String item=list.get(i);

            LinearLayout linear=new LinearLayout(getContext());
            linear.setId(i);
            linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            linear.setOrientation(LinearLayout.VERTICAL);
            linear.setGravity(Gravity.CENTER);


            UIText tv=new UIText(getContext());
            tv.setShadowLayer(8,0,0,Color.GRAY);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            tv.setTextSize(15);
            tv.setTextColor(Color.WHITE);
            tv.setText(item);
            tv.setTypeface(FontCache.getInstance().getTypeface("fonts/"+getContext().getString(R.string.font_name_alkatip_kitap_tom),getContext()));
            linear.addView(tv);
            linear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                        selectTab(finalI,false);
                }
            });

            if (selectIndex==i){
                linear.post(new Runnable() {
                    @Override
                    public void run() {
                        linear.performClick();
                    }
                });
            }

            box.addView(linear);

            if (i!=size-1){

                Space space = new Space(getContext());
                // The gap is `magin` px (10dp) wide; -2 is WRAP_CONTENT for the height.
                box.addView(space,magin,-2);
            }
        }

    }

    public void setOnTabSelectListener(TabSlider.TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public interface TabSelectListener {
        void selectListener(int index);

    }


}

/*
 * A strip of text tabs with a coloured selection bar that slides and resizes to sit under the
 * chosen tab. init builds the view tree from layout attributes, and setItemList fills the row with
 * one TextView per string, using the index as the view id. A tab tap, setSelectTab or refreshItems
 * all end in selectTab, which scrolls the row if it can, then animates the bar from the last
 * resting x and width to the new tab. The shared fields position, oldX, oldTv and isFirstSelect
 * carry the state between calls. The select listener fires only when the bar animation stops.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.dorvidor.base.FontCache;
import com.dorvidor.base.UIText;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Only when attributes are given and mySlider1Match is false is the row wrapped in a
 * HorizontalScrollView; otherwise the row sits straight in bigBox.
 */
public class TabSlider extends FrameLayout {
    private int item_width = ViewGroup.LayoutParams.WRAP_CONTENT;

    private int item_height = ViewGroup.LayoutParams.WRAP_CONTENT;

    private TabSelectListener tabSelectListener;

    private TabLongClickListener tabLongListener;

    private List<String> items;

    /**
     * When true, setItemList puts a thin separator between neighbouring tabs.
     */
    private boolean isShowLine = true;

    /**
     * When false, the row is always laid out left to right; when true, it follows the app language
     * direction.
     */
    private boolean isChangeDirection = true;

    /**
     * 中间盒子
     */
    private LinearLayout box;
    /**
     * Outer container that holds the row, or the scroll view around it, and takes the background
     * colour.
     */
    private LinearLayout bigBox;

    /**
     * 选择框
     */
    private View selectBox;

    /**
     * Index of the chosen tab, or -1 when none is chosen.
     */
    private int position = -1;

    /**
     * Tab chosen last; its current width is where the next bar animation starts its width.
     */
    private TextView oldTv;

    private ViewAnimator transAnim;

    /**
     * True makes every tab take MATCH_PARENT width with weight 1, so the tabs share the full width
     * and nothing scrolls.
     */
    private boolean ismatch = false;

    public TabSlider(Context context) {
        super(context);
        init(context, null);
    }

    public TabSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        setClipChildren(false);
        setClipToPadding(false);
        // Inflated without attaching, so it is added to this view only at the end of init, after
        // everything inside it is set up.
        View selfView = LayoutInflater.from(context).inflate(R.layout.tab_slider_lyt, this, false);
        bigBox = selfView.findViewById(R.id.bigBox);
        FrameLayout frameBox;
        // Without attributes, the defaults above stay and the inner layout goes into bigBox
        // unwrapped.
        if (attrs != null) {
            TypedArray tos = context.obtainStyledAttributes(attrs, R.styleable.MySlider);
            ismatch = tos.getBoolean(R.styleable.MySlider_mySlider1Match, false);
            if (!ismatch) {
                HorizontalScrollView sv = new HorizontalScrollView(getContext());
                sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                View ret = LayoutInflater.from(context).inflate(R.layout.tab_slider_in_lyt, sv, false);
                box = ret.findViewById(R.id.box);
                selectBox = ret.findViewById(R.id.selectBox);
                frameBox = ret.findViewById(R.id.frameBox);
                sv.addView(ret);
                bigBox.addView(sv);
            } else {
                View ret = LayoutInflater.from(context).inflate(R.layout.tab_slider_in_lyt, bigBox, false);
                box = ret.findViewById(R.id.box);
                selectBox = ret.findViewById(R.id.selectBox);
                frameBox = ret.findViewById(R.id.frameBox);
                bigBox.addView(ret);
            }
            item_width = tos.getDimensionPixelSize(R.styleable.MySlider_mySlider4ItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            item_height = tos.getDimensionPixelSize(R.styleable.MySlider_mySlider3ItemHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
            // WRAP_CONTENT serves as a "not set" marker here, so the bar keeps its layout height
            // unless the attribute is given.
            int sb_height = tos.getDimensionPixelSize(R.styleable.MySlider_mySlider8BarHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
            isShowLine = tos.getBoolean(R.styleable.MySlider_mySlider2ShowLine, true);
            isChangeDirection = tos.getBoolean(R.styleable.MySlider_mySlider0ChangeDirection, true);
            int bigBox_bg = tos.getColor(R.styleable.MySlider_mySlider5BgColor, ContextCompat.getColor(context, R.color.black_1D1D1E));
            tos.getColor(R.styleable.MySlider_mySlider7LineColor, ContextCompat.getColor(context, R.color.white));
            int selectBox_bg_color = tos.getColor(R.styleable.MySlider_mySlider6SelectColor, ContextCompat.getColor(context, R.color.green_2FC122));
            bigBox.setBackgroundColor(bigBox_bg);
            selectBox.setBackgroundColor(selectBox_bg_color);
            if (sb_height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                selectBox.getLayoutParams().height = sb_height;
            }
            // The TypedArray must be recycled after its last read.
            tos.recycle();
        } else {
            View ret = LayoutInflater.from(context).inflate(R.layout.tab_slider_in_lyt, bigBox, false);
            box = ret.findViewById(R.id.box);
            selectBox = ret.findViewById(R.id.selectBox);
            frameBox = ret.findViewById(R.id.frameBox);

            bigBox.addView(ret);
        }

        //匹配宽度
        if (ismatch) {
            frameBox.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            bigBox.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            box.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        addView(selfView);
    }


    public void setItemList(List<String> items) {
        if (items == null) {
            return;
        }
        // A stored choice past the end of the new list is dropped, so a later selection cannot
        // look up a missing tab.
        if (position >= items.size()) {
            position = -1;
        }
        this.items = items;
        // Old tabs and separators are removed, so the row shows only the new list.
        box.removeAllViews();
        int size = items.size();

        if (!isChangeDirection) {
            int rtl = View.LAYOUT_DIRECTION_LTR;
            box.setLayoutDirection(rtl);
        } else {
            // In RTL a horizontal LinearLayout places its first child at the right, so tab 0
            // appears at the right end.
            int rtl = LangManager.getInstance().isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
            box.setLayoutDirection(rtl);
        }
        for (int i = 0; i < size; i++) {
            final int finalI = i;
            String str = items.get(i);
            TextView tv = new UIText(getContext());
            tv.setMaxLines(1);
            tv.setShadowLayer(DensityUtil.dip2px(getContext(), 2f), 0, 0, Color.BLACK);
            tv.setPadding(padding_5, 0, padding_5, 0);
            // The id equals the list index, so box.findViewById(position) maps an index to its
            // tab; separators are given no id.
            tv.setId(i);
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ismatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            tv.setLayoutParams(tvParams);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);
            tv.setTextColor(Color.WHITE);
            MyLogger.printStr("TAB========", str + "  position=" + position);
            tv.setText(str);
            tv.setTypeface(FontCache.getInstance().getTypeface(R.string.font_name_alkatip_basma));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(finalI, true);
                }
            });
            tv.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (tabLongListener != null) {
                        tabLongListener.longClickListener(finalI);
                    }
                    return true;
                }
            });

            //默认选中
            if (position == i) {
                // Rebuilding a row with a tab already chosen makes the next selectTab jump almost
                // at once instead of sliding.
                isFirstSelect = true;
                oldTv = tv;
            }
            box.addView(tv);

            // Lines go only between tabs, so 3 tabs get 2 separators and 5 children in all.
            if (isShowLine && i < size - 1) {
                View view = new View(getContext());
                LinearLayout.LayoutParams sepViewParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 0.5f), ViewGroup.LayoutParams.MATCH_PARENT);
                sepViewParams.topMargin = DensityUtil.dip2px(getContext(), 10f);
                sepViewParams.bottomMargin = DensityUtil.dip2px(getContext(), 10f);
                view.setLayoutParams(sepViewParams);
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tab_linecolor_3F3F40));
                box.addView(view);
            }
        }
    }

    /**
     * Selects the tab and also reports it to the select listener.
     */
    public void setSelectTab(int position) {
        setSelectTab(position, true);
    }


    public void setSelectTab(int position, boolean call) {
        // An index with no matching tab is ignored and nothing happens.
        TextView textView = box.findViewById(position);
        if (textView != null) {
            //有一种状况是 开始的时候 无法获取到控件的x坐标, 需要等到绘制完成才能获取
            if (textView.getX() == 0 && !ViewCompat.isLaidOut(textView)) {
                ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //防止调用多次
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        MyLogger.printStr("selectListener", "G.index=" + position + "  call=" + call + "   x=" + textView.getX() + "  text=" + textView.getText());
                        // Runs after the first layout pass, when getX and getWidth hold real
                        // values for the tab.
                        selectTab(position, call);
                    }
                };
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                textView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            } else {
                MyLogger.printStr("selectListener", "index=" + position + "  call=" + call + "   x=" + textView.getX() + "  text=" + textView.getText());

                selectTab(position, call);
            }
        }
    }

    /**
     * True from the start of selectTab until its animation reports a stop.
     */
    boolean isAnim = false;

    /**
     * Bar translationX after the last finished animation, 4dp past the chosen tab's left edge;
     * each new animation starts from it.
     */
    float oldX = 0;

    /**
     * Left and right padding of each tab, 10dp in pixels.
     */
    int padding_5 = DensityUtil.dip2px(10f);

    /**
     * While true, the next bar move lasts 10 ms instead of 200 ms; it is cleared when that
     * animation stops.
     */
    boolean isFirstSelect = true;

    private void selectTab(int position, boolean call) {
        // A running slide is stopped first, so two animations never drive the bar at once.
        if (isAnim) {
            transAnim.cancel();
        }

        this.position = position;
        // With no earlier tab the bar starts from 40dp wide.
        int oldWidth = DensityUtil.dip2px(getContext(), 40f);
        FontCache.getInstance().getTypeface(R.string.font_name_alkatip_basma);
        if (oldTv != null) {
            oldWidth = oldTv.getWidth();
        }

        // Callers must pass the index of an existing tab; setSelectTab checks this, but a tap
        // always passes its own index.
        TextView textView = box.findViewById(position);
        isAnim = true;
        float futureX = textView.getX();
        int animDura;
        int dura = 200;
        if (isFirstSelect) {
            //首次选择, 不做动画
            animDura = 10;
        } else {
            animDura = dura;
        }
        // Example: a tab at x=120 on a screen where 4dp is 8px gives a target of 128.
        futureX = futureX + DensityUtil.dip2px(getContext(), 4f);
        float finalX = futureX;
        // Where the tabs are wider than the slider the row scrolls: the picked tab comes to the
        // middle of the shown part, so the tabs beside it show too.
        if (box.getParent().getParent() instanceof HorizontalScrollView) {
            HorizontalScrollView sv = (HorizontalScrollView) box.getParent().getParent();
            // Example: a tab at x=300 that is 100 wide, in a 400-wide scroll view, scrolls to
            // 300+50-200=150, putting the tab's centre at the middle.
            sv.scrollTo((int) (textView.getX() + textView.getWidth() / 2f - sv.getWidth() / 2f), 0);
        }
        final TextView tv = textView;
        oldTv = tv;
        long time = System.currentTimeMillis();
        int toWidth = tv.getWidth();
        MyLogger.printStr("TAB========", "position=" + position + "   " + tv.getText().toString() + "  oldWid=" + oldWidth + "  toWid=" + toWidth);
        selectWidth = toWidth;
        MyLogger.printStr("select_str=" + tv.getText().toString() + "  oldWid=" + oldWidth + "  toWid=" + toWidth);

        // Moves the bar from oldX to the new x and from the old tab's width to the new tab's width
        // in one animation.
        transAnim = ViewAnimator.animate(selectBox)
                .translationX(oldX, finalX)
                .width(oldWidth,
                        toWidth
                )
                .duration(animDura)
                .start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        MyLogger.printStr("select_str=onStop=" + (System.currentTimeMillis() - time) + "  position=" + position + "   selectBox.w=" + selectBox.getWidth());

                        // State is updated only here, so oldX and isFirstSelect change only after
                        // the bar comes to rest.
                        isFirstSelect = false;
                        oldX = finalX;
                        isAnim = false;
                        // The listener hears of the choice only when the caller asked for it and
                        // only after the bar stops.
                        if (call) {
                            if (tabSelectListener != null) {
                                tabSelectListener.selectListener(position);
                            }
                        }
                    }
                });
    }

    /**
     * Width of the last chosen tab when it was chosen; getItemWidth returns it.
     */
    int selectWidth = 0;

    /**
     * Counts separators as well as tabs, so 3 tabs with lines give 5.
     */
    public int getChildCont() {
        return box.getChildCount();
    }

    /**
     * 根据新的数据重新布局
     *
     * @param list 标签文字列表
     */
    public void refreshItems(ArrayList<String> list) {
        if (list == null) {
            return;
        }
        setItemList(list);
        // Set after the rebuild, so reselecting the stored tab moves the bar with the short 10 ms
        // step.
        isFirstSelect = true;
        // The check guards against a list shorter than the old choice, though setItemList has
        // already reset such a position to -1.
        if (position != -1 && position < list.size()) {
            setSelectTab(position);
        }

    }

    /**
     * Returns the bar x of the last finished move, 4dp offset included, not the tab's own x.
     */
    public float getItemX() {
        return oldX;
    }

    public int getPosition() {
        return position;
    }

    public int getItemWidth() {
        return selectWidth;
    }

    public void setOnTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public void setOnTabLongClickListener(TabLongClickListener tabLongListener) {
        this.tabLongListener = tabLongListener;
    }

    /**
     * Returns x unchanged; index and offset are not used.
     */
    private float getX(float x, int index, int offset) {
        return x;
    }

    /**
     * 监听器
     */
    public interface TabSelectListener {
        /**
         * Gets the index of the chosen tab once the bar animation has stopped.
         */
        void selectListener(int index);
    }

    public interface TabLongClickListener {
        /**
         * Gets the index of a long-pressed tab; the press is consumed, so it is not followed by a
         * tap.
         */
        void longClickListener(int index);
    }

}

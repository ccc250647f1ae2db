/*
 * Builds a horizontally scrolling strip of rounded tab chips from plain strings or from TabBean
 * names, with one centred text per line of each label. setList rebuilds every chip and then
 * schedules two delayed steps: it resets the scroll position, then clicks the chip at selectIndex.
 * A chip click dims the texts remembered from the previous selection and brightens the new chip's
 * texts. It then animates the scroll view so the chip sits near mid-screen and reports the index
 * to the listener once the animation stops. The isAnim, oldParent, oldTv, oldTv1 and isFrist
 * fields carry this state from one click to the next.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvidor.base.FontCache;
import com.dorvidor.base.UIText;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.TabBean;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabDateScrollSlider extends FrameLayout {
    /**
     * 选择背景色
     */
    private int bgSelectColor = -1;
    /**
     * Holds only the chips, in list order, so getChildAt(selectIndex) in selectRunnable finds the
     * chip for that index.
     */
    private LinearLayout box;
    private HorizontalScrollView scrollView;

    public TabDateScrollSlider(Context context) {
        super(context);
        init(context);
    }

    public TabDateScrollSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabDateScrollSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Forcing RTL here lays the children out right to left whatever the app language. setList
     * picks the end margins from this view's layout direction.
     */
    private void init(Context context) {
        setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // 从布局文件中加载视图
        View view = LayoutInflater.from(context).inflate(R.layout.tab_scroll_slider_lyt, this, false);
        box = view.findViewById(R.id.box);
        scrollView = view.findViewById(R.id.scrollView);
        addView(view);
    }

    /**
     * items must be non-null here, because size() is called before setList gets the chance to
     * return on null.
     */
    public void setItemList(List<TabBean> items, int selectIndex) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            list.add(items.get(i).name);
        }
        setList(list, selectIndex);
    }

    /**
     * Each call drops any pending scroll or select step from an earlier call, so an old
     * selectIndex is never clicked on the new chips.
     */
    public void setList(List<String> list, int selectIndex) {
        if (list == null) return;
        scrollView.removeCallbacks(scrollRunnable);
        box.removeCallbacks(selectRunnable);
        box.removeAllViews();
        int count = list.size();
        int padding = DensityUtil.dip2px(8);
        int screenWidth = DensityUtil.getScreenWidth();
        int radius = DensityUtil.dip2px(7);
        int margin = DensityUtil.dip2px(5);
        int margin_padding = DensityUtil.dip2px(16);
        // isRtl comes from the app language and only picks the starting scroll end. stripRtl comes
        // from this view's direction, which init forces to RTL, and picks which side gets each
        // margin.
        boolean isRtl = LangManager.getInstance().isRtl();
        boolean stripRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < count; i++) {
            String s = list.get(i);
            QMUILinearLayout parentBox = new QMUILinearLayout(getContext());
            parentBox.setOrientation(LinearLayout.VERTICAL);
            parentBox.setId(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Worked example in RTL with three chips: chip 0 gets rightMargin 16dp, chip 1 gets
            // rightMargin 5dp, and chip 2 gets rightMargin 5dp with leftMargin 16dp. This gives
            // the strip 16dp of inset at both ends and 5dp gaps between chips.
            if (i == 0) {
                if (stripRtl) {
                    params.rightMargin = margin_padding;
                    params.leftMargin = 0;
                } else {
                    params.rightMargin = 0;
                    params.leftMargin = margin_padding;
                }
            } else if (i == count - 1) {
                if (stripRtl) {
                    params.rightMargin = margin;
                    params.leftMargin = margin_padding;
                } else {
                    params.leftMargin = margin;
                    params.rightMargin = margin_padding;
                }
            } else {
                if (stripRtl) {
                    params.rightMargin = margin;
                    params.leftMargin = 0;
                } else {
                    params.leftMargin = margin;
                    params.rightMargin = 0;
                }
            }
            parentBox.setLayoutParams(params);
            parentBox.setPadding(padding, 0, padding, 0);
            int index = 0;
            parentBox.setRadius(radius);
            // A label such as "A\nB" becomes two stacked texts. The first line gets a top margin
            // and the second a bottom margin, while any third or later line gets neither.
            if (s.contains("\n")) {
                String[] split = s.split("\n");
                for (int k = 0; k < split.length; k++) {
                    getUiText(k, margin, split[k], parentBox);
                }
            } else {
                getUiText(index, margin, s, parentBox);
            }
            // 设置点击事件
            int finalI = i;
            parentBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps during the 200ms scroll animation are dropped, not queued; onStop
                    // clears the flag.
                    if (isAnim) {
                        return;
                    }
                    isAnim = true;
                    // oldTv is always set together with oldParent, so checking oldParent guards
                    // both.
                    if (oldParent != null) {
                        oldTv.setAlpha(.5f);
                        oldTv.setTypeface(FontCache.getInstance().getTypeface("fonts/" + getContext().getString(R.string.font_name_alkatip_basma), getContext()));
                    }
                    // oldTv1 is replaced only when the newly chosen chip has a second line, so it
                    // may still point at an earlier chip's second line.
                    if (oldTv1 != null) {
                        oldTv1.setAlpha(.5f);
                    }
                    // 获取当前的 tv
                    UIText tv = (UIText) parentBox.getChildAt(0);
                    if (parentBox.getChildCount() > 1) {
                        UIText tv1 = (UIText) parentBox.getChildAt(1);
                        tv1.setAlpha(1);
                        oldTv1 = tv1;
                    }
                    tv.setAlpha(1);
                    tv.setTypeface(FontCache.getInstance().getTypeface("fonts/" + getContext().getString(R.string.font_name_alkatip_basma_tom), getContext()));
                    oldParent = parentBox;
                    oldTv = tv;

                    // 获取当前选择的以View 在x轴坐标
                    float x = parentBox.getX();
                    float width = parentBox.getWidth() / 2;
                    float screenWidth2 = screenWidth / 2;
                    float newX = 0;
                    if (x > screenWidth2) {
                        newX = x - screenWidth2 + width;
                    }
                    // 当前滚动位置
                    int scrollX = scrollView.getScrollX();
                    // 目标滚动位置
                    float distanceToScroll = newX;
                    // 滚动动画
                    ViewAnimator.animate(scrollView)
                            .duration(200)
                            .custom(new AnimationListener.Update<HorizontalScrollView>() {
                                @Override
                                public void update(HorizontalScrollView view, float value) {
                                    // Called on each animation frame with a value between the
                                    // current scrollX and the target, and writes it straight into
                                    // the scroll position.
                                    view.setScrollX((int) value);
                                }
                            }, scrollX, distanceToScroll)
                            .start()
                            .onStop(new AnimationListener.Stop() {
                                @Override
                                public void onStop() {
                                    // isFrist is true only for the first selection reported since
                                    // construction. setList does not reset it, so a rebuilt list
                                    // reports false.
                                    isAnim = false;
                                    if (tabSelectListener != null) {
                                        tabSelectListener.selectListener(isFrist, finalI);
                                    }
                                    isFrist = false;
                                }
                            });

                }
            });
            box.addView(parentBox);
        }
        // Half a second after setList, the scroll jumps to an end: 999999 is clamped by
        // HorizontalScrollView to its maximum when the language is RTL, otherwise it goes to 0.
        // Another 200ms later the chip at selectIndex is clicked, which runs the normal click
        // path. An out-of-range index makes getChildAt return null, so nothing gets selected.
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(isRtl ? 999999 : 0, 0);
                selectRunnable = new Runnable() {
                    @Override
                    public void run() {
                        View child = box.getChildAt(selectIndex);
                        if (child != null) {
                            child.performClick();
                        }
                    }
                };
                box.postDelayed(selectRunnable, 200);
            }
        };
        scrollView.postDelayed(scrollRunnable, 500);
    }

    /**
     * Creates one line of a chip. Index 0 uses the alkatip_basma font and a top margin, index 1
     * adds a bottom margin, and every index other than 0 uses the san font. All lines start at
     * half alpha, which is the unselected look.
     */
    private void getUiText(int index, int margin, String s, QMUILinearLayout parentBox) {
        UIText tv = new UIText(getContext());
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (index == 0) {
            params1.topMargin = margin;
        }
        if (index == 1) {
            params1.bottomMargin = margin;
        }
        tv.setLayoutParams(params1);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(12);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        tv.setText(s);
        if (index == 0) {
            tv.setTypeface(FontCache.getInstance().getTypeface("fonts/" + getContext().getString(R.string.font_name_alkatip_basma), getContext()));
        } else {
            tv.setTypeface(FontCache.getInstance().getTypeface("fonts/" + getContext().getString(R.string.font_name_san), getContext()));
        }

        tv.setAlpha(.5f);
        parentBox.addView(tv);
    }

    /**
     * Blocks new chip clicks from the start of a click until its scroll animation stops.
     */
    boolean isAnim = false;

    private Runnable scrollRunnable;
    private Runnable selectRunnable;

    public void setBgSelectColor(int color) {
        bgSelectColor = color;
    }

    QMUILinearLayout oldParent = null;
    TextView oldTv = null;
    TextView oldTv1 = null;

    /**
     * Receives the clicked chip's index together with the isFrist flag.
     */
    public interface TabSelectListener {
        void selectListener(boolean isFrist, int position);
    }

    private TabSelectListener tabSelectListener;

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    boolean isFrist = true;
}

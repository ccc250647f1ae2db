/*
 * Lays out a centred row of tab texts with fixed spacers between them and slides an underline view
 * under the selected tab. setList builds the tabs and posts a click on defaultIndex. Each tab
 * click calls selectTab, and setSelectTab posts the same click. selectTab shrinks the previous
 * text and enlarges the new one, then waits for a layout pass to measure the new tab. It then
 * resizes the underline to that width and animates its translationX from oldX, the previous end
 * position. The listener hears the index only after that animation stops, and isAnim drops any
 * selection made before then.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvidor.base.FontCache;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;

public class TabHomeSlider extends FrameLayout {

    private LinearLayout box;
    private View selectView;

    public TabHomeSlider(Context context) {
        super(context);
        init(context);
    }

    public TabHomeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabHomeSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 从布局文件中加载视图
        View view = LayoutInflater.from(context).inflate(R.layout.tab_line_slider_lyt, this, false);

        box = view.findViewById(R.id.box);
        selectView = view.findViewById(R.id.selectView);
        addView(view);
    }

    public void setSelectTab(int index) {
        if (isAnim)
            return;
        // The child count includes the spacers, so n tabs give 2n-1 children. This bound only
        // rejects indices from 2n-1 upward. For three tabs, index 3 passes the bound but
        // findViewById(3) returns null and is caught on the next check.
        if (index >= box.getChildCount()) return;
        LinearLayout linear = box.findViewById(index);
        if (linear == null) return;
        // Posting defers the click until after any pending layout of the tab.
        linear.post(new Runnable() {
            @Override
            public void run() {
                linear.performClick();
            }
        });
    }

    private LinearLayout oldSelectBox;
    private TextView selectTv;
    float oldX = 0;
    boolean isAnim = false;

    private TextView tv;

    private void selectTab(int position) {
        if (isAnim)
            return;
        if (oldSelectBox != null) {
            oldSelectBox.setAlpha(.5f);
        }
        // The previous tab goes back to the unselected look: white text, 10sp and the
        // alkatip_basma font.
        if (selectTv != null) {
            selectTv.setTextColor(0xffffffff);
            selectTv.setTypeface(FontCache.getInstance().getTypeface(R.string.font_name_alkatip_basma));
            selectTv .setTextSize(10);
        }
        LinearLayout linear = box.findViewById(position);

        if (linear.getChildCount() > 0) {
            tv = (TextView) linear.getChildAt(0);
            tv.setTextSize(16);
            tv.setTypeface(FontCache.getInstance().getTypeface(R.string.font_name_alkatip_basma_tom));
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.green_00DF00));
            selectView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green_00DF00));
            selectTv = tv;
        }
        isAnim = true;
        // Measurement waits for a layout pass because the size change to 16sp changes the tab's
        // width. The listener removes itself on the first callback, so each selection animates
        // only once.
        linear.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除观察者，避免重复调用
                linear.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The x is relative to box, and getX passes it through unchanged as the
                // underline's target translation.
                float startX = linear.getX();
                int width = linear.getWidth();
                float finalX = getX(startX, width);
                ViewGroup.LayoutParams layoutParams = selectView.getLayoutParams();
                layoutParams.width = width;
                selectView.setLayoutParams(layoutParams);

                // Starting from oldX makes the underline slide from the previous tab. oldX is 0
                // until the first animation finishes.
                ViewAnimator.animate(selectView)
                        .translationX(oldX, finalX) // 横向位移动画
                        .duration(200) // 动画持续时间
                        .start().onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                oldX = finalX;
                                isAnim = false;
                                if (tabSelectListener != null) {
                                    tabSelectListener.selectListener(position);
                                }
                            }
                        });
            }
        });

    }

    private float getX(float startX, int width) {
        return startX;
    }

    public void setList(ArrayList<String> list, int defaultIndex) {
        if (list == null) return;
        box.removeAllViews();
        int count = list.size();
        // Width of each spacer placed between two tabs.
        int margin = DensityUtil.dip2px(10);
        box.setGravity(Gravity.CENTER);
        for (int i = 0; i < count; i++) {
            String s = list.get(i);
            LinearLayout parentBox = new LinearLayout(getContext());
            // The id equals the index among tabs, not among box's children, because spacers take
            // child slots; setSelectTab and selectTab find tabs by this id.
            parentBox.setId(i);
            parentBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            parentBox.setOrientation(LinearLayout.VERTICAL);
            parentBox.setGravity(Gravity.CENTER);
            UIText tv = new UIText(getContext());
            tv.setShadowLayer( 8,0,0, 0xff888888);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tv.setTextSize(10);
            tv.setTextColor(0xffffffff);
            tv.setText(s);
            tv.setTypeface(FontCache.getInstance().getTypeface(R.string.font_name_alkatip_basma));

            parentBox.addView(tv);
            int finalI = i;
            parentBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(finalI);
                }
            });
            // The default selection is posted, so it runs after this tab has been attached and
            // laid out.
            if (defaultIndex == i) {
                parentBox.post(new Runnable() {
                    @Override
                    public void run() {
                        parentBox.performClick();
                    }
                });
            }
            box.addView(parentBox);

            // 添加占位符
            if (i != (count - 1)) {
                Space space = new Space(getContext());
                box.addView(space, margin, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public interface TabSelectListener {
        void selectListener(int index);
    }

    /**
     * Notified from the animation's onStop with the selected tab's index.
     */
    private TabSlider.TabSelectListener tabSelectListener;

    public void setOnTabSelectListener(TabSlider.TabSelectListener listener) {
        this.tabSelectListener = listener;

    }
}

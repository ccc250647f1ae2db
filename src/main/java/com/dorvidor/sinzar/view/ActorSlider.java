/*
 * Shows a horizontally scrolling row of actor entries, each an image loaded through GlideUtils
 * above a name, built from the JSON objects passed to setList. A tap on an entry has one of two
 * outcomes. If a select listener is set, the tap animates the scroll toward that entry and reports
 * its index once the animation stops. Otherwise the index goes straight to the click listener. The
 * isAnim, oldParent and isFirst fields are shared between setList and the tap handlers, and
 * setList can fire a delayed programmatic tap.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import org.json.JSONObject;

public class ActorSlider extends FrameLayout {

    private LinearLayout box;
    private HorizontalScrollView scrollView;
    private List<JSONObject> items;
    private TabSelectListener tabSelectListener;
    private TabClickListener tabClickListener;
    /**
     * Set while a scroll animation runs. Taps arriving meanwhile are dropped until the animation's
     * onStop clears it.
     */
    boolean isAnim = false;
    /**
     * Entry tapped last. Its image stroke is reset when a different entry is tapped.
     */
    LinearLayout oldParent = null;

    public ActorSlider(Context context) {
        super(context);
        init(context);
    }

    public ActorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActorSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLayoutDirection(LAYOUT_DIRECTION_RTL);
        // Inflated without attaching, so it can be added explicitly at the end of init.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_scroll_slider_lyt, this, false);
        box = view.findViewById(R.id.box);
        int p12 = DensityUtil.dip2px(getContext(), 12);
        box.setPadding(p12, 0, p12, 0);
        scrollView = view.findViewById(R.id.scrollView);
        addView(view);
    }

    public List<JSONObject> getItems() {
        return items;
    }

    /**
     * While true, the next finished scroll animation is swallowed instead of reported. A setList
     * call with selectIndex 0 leaves it true, so its automatic tap only scrolls.
     */
    boolean isFirst = true;

    public void setList(List<JSONObject> list, int selectIndex) {
        // A null list is ignored and the previous entries stay on screen.
        if (list == null)
            return;
        if (selectIndex != 0) {
            isFirst = false;
        }
        // Clears animation and selection state left from an earlier list before the rows are
        // rebuilt.
        isAnim = false;
        oldParent = null;
        this.items = list;
        box.removeAllViews();
        int size = list.size();
        int width = DensityUtil.getScreenWidth(getContext());
        boolean isRtl = LangManager.getInstance().isRtl();
        for (int i = 0; i < size; i++) {
            String name = list.get(i).optString("name", "");
            int code = -1;
            Log.d("TabScrollSlider", "setList: " + code);
            String icon = list.get(i).optString("icon", "");
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.actor_item_4_detail, box, false);
            GlideUtils.load(linearLayout.findViewById(R.id.imgIv), icon, 300, R.mipmap.place_holder);
            TextView nameTv = linearLayout.findViewById(R.id.nameTv);
            nameTv.setText(name);
            // The loop variable is not effectively final, so the index is copied for use in the
            // lambdas.
            int selectP = i;
            linearLayout.setOnClickListener(v -> {
                if (tabSelectListener != null) {
                    if (isAnim)
                        return;
                    isAnim = true;
                    if (oldParent != null) {
                        ShapeableImageView shapeableImageView = oldParent.findViewById(R.id.imgIv);
                        shapeableImageView.setStrokeColor(ColorStateList.valueOf(Color.parseColor("#707070")));
                    }
                    oldParent = linearLayout;
                    // With a 1080px screen (half 540), an entry at x 800 and 200 wide (w 100)
                    // gives a target of 800 - 540 + 100 = 360. Any entry at x 540 or less scrolls
                    // back to 0. Both halves use integer division before widening to float.
                    float x = linearLayout.getX();
                    float w = linearLayout.getWidth() / 2;
                    float half = width / 2;
                    float to;
                    if (x > half) {
                        to = x - half + w;
                    } else {
                        to = 0;
                    }
                    int currScrollX = scrollView.getScrollX();
                    // Animates scrollX from its current value to the target over 200ms. The select
                    // listener is called only from onStop.
                    ViewAnimator.animate(scrollView)
                            .duration(200)
                            .custom((AnimationListener.Update<HorizontalScrollView>) (view, value) -> view.setScrollX((int) value), currScrollX, to)
                            .start().onStop(() -> {
                                isAnim = false;
                                if (isFirst) {
                                    isFirst = false;
                                    return;
                                }
                                tabSelectListener.selectListener(selectP);
                            });
                } else {
                    if (tabClickListener != null)
                        tabClickListener.onClick(selectP);
                }
            });
            box.addView(linearLayout);
        }
        // The 500ms and 200ms delays let the new rows lay out first, so the tap handler reads real
        // positions and widths. In RTL the oversized scroll value is clamped by
        // HorizontalScrollView to its far end.
        scrollView.postDelayed(() -> {
            scrollView.scrollTo(isRtl ? 999999 : 0, 0);
            // selectIndex -1 means scroll only, with no automatic tap.
            if (selectIndex == -1)
                return;
            box.postDelayed(() -> {
                // This programmatic tap takes the same path as a user tap, including the isAnim
                // and isFirst checks.
                box.getChildAt(selectIndex).performClick();
            }, 200);
        }, 500);
    }

    public void setScrollDirection(int viewLayoutDirection) {
        scrollView.setLayoutDirection(viewLayoutDirection);
    }

    public void setOnTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public void setTabOnClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public interface TabSelectListener {
        void selectListener(int position);
    }

    public interface TabClickListener {
        void onClick(int position);
    }
}

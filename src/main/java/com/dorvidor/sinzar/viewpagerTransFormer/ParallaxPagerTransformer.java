/*
 * Drives a parallax effect on text boxes held in a separate FrameLayout while ViewPager pages
 * scroll. Each page's child with the given id is linked by its tag to the box in the frame with
 * the same tag, and that box is shifted and faded by the page offset. A centred page reports its
 * tag to OnPageSelected.
 */
package com.dorvidor.sinzar.viewpagerTransFormer;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.dorvidor.sinzar.R;

public class ParallaxPagerTransformer implements ViewPager.PageTransformer {
    private int id;
    private int border = 0;
    private float speed = 0.4f;
    private FrameLayout fram;
    private OnPageSelected onPageSelected;


    public ParallaxPagerTransformer(int id,FrameLayout fram) {
        this.id = id;
        this.fram = fram;
    }

    @Override
    public void transformPage(View page, float position) {
        View left = page.findViewById(id);
        if (left != null){
            // The child must hold an Integer tag, because the cast unboxes it and a missing tag
            // throws.
            int tag = (int) left.getTag();
            // Only pages partly on screen are handled; for example width 1000 and position 0.5
            // give translationX 500, f 200 at speed 0.4, and alpha 0.5.
            if (position > -1 && position < 1) {
                float width = left.getWidth();
                float translationX = width * position;
                float leftX = -translationX;
                //中间的视图按速度比例移动，这样有差速，形成层次感
                float f = translationX * speed;

                //根据位置，改变透明度
                float alpha = 1 - Math.abs(leftX / width);

                View view = fram.findViewWithTag(tag);
                if (view != null){
                    int integer = view.getId();

                    if (integer == R.id.left_textBox){
                        view.setTranslationX(translationX);
                    }
                    if (integer == R.id.center_textBox){
                        view.setTranslationX(f);
                    }
                    if (integer == R.id.right_textBox){
                        view.setTranslationX(translationX);
                    }
                    view.setAlpha(alpha);

                }

                // f is zero when position is 0, so the listener fires on a centred page; with
                // speed 0 it fires on every call in range.
                if (f == 0)
                    if (onPageSelected != null) {
                        onPageSelected.onPageSelected(tag);
                    }
            }
        }


    }

    /**
     * 设置边距
     */
    public void setBorder(int border) {
        this.border = border;
    }

    /**
     * 设置移动速度
     * @param speed  0 - 1
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public interface OnPageSelected {
        void onPageSelected(int position);
    }

    public void setOnPageSelected(OnPageSelected onPageSelected) {
        this.onPageSelected = onPageSelected;
    }
}

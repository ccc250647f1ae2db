/*
 * Scroll view whose height grows with its content up to a maximum taken from the max_height
 * attribute, defaulting to 200dp converted to pixels.
 */
package com.dorvidor.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.dorvidor.utils.DensityUtil;

/**
 * ScrollView 最大高度
 */
public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_max_height, DensityUtil.dip2px(context, 200));
        typedArray.recycle();//记得回收
    }

    /**
     * The parent's height spec is replaced by AT_MOST maxHeight, so the view can be shorter than
     * maxHeight but never taller, whatever height the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置最大高度
        int maxHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, maxHeightMeasureSpec);
    }
}

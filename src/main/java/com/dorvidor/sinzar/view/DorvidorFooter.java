/*
 * Load-more footer for SmartRefreshLayout that plays a looping Lottie animation in place of drawn
 * balls. The constructor reads the BallPulseFooter styled attributes for spinner style and colors,
 * and adds a 40dp square LottieAnimationView centered in the layout. onStartAnimator starts
 * playback, and mIsStarted keeps repeated calls from replaying it. onFinish and
 * onDetachedFromWindow both stop the animation, rewind it to progress 0 and clear mIsStarted, so
 * the next load starts again from the first frame.
 */
package com.dorvidor.sinzar.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class DorvidorFooter extends InternalAbstract implements RefreshFooter {
    public static final int DEFAULT_SIZE = 50;

    protected int mNormalColor = 0xffEEEEEE;
    protected int mAnimatingColor = 0xffE75946;
    protected float[] mScaleFloats = new float[]{1, 1, 1};
    protected float mCircleSpacing;

    protected boolean mManualNormalColor;
    protected boolean mManualAnimationColor;
    protected boolean mIsStarted = false;

    protected Map<ValueAnimator, ValueAnimator.AnimatorUpdateListener> mUpdateListeners = new HashMap<>();

    public DorvidorFooter(Context context) {
        this(context, null);
    }

    public DorvidorFooter(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DorvidorFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 100dp measured with the xutils DensityUtil; it is applied below as bottom padding, which
        // lifts the centered animation above the footer's lower edge.
        int paddingBottom = org.xutils.common.util.DensityUtil.dip2px(100);
        setMinimumHeight(DensityUtil.dp2px(60));
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BallPulseFooter);

        // Built before the styled attributes are applied; it is the only child of the footer, and
        // the other methods reach it through this field.
        mCircleView = new LottieAnimationView(getContext());
        int width = org.xutils.common.util.DensityUtil.dip2px(40);
        ViewGroup.LayoutParams seedTypeLayoutParams = new ViewGroup.LayoutParams(width,
                width);
        mCircleView.setLayoutParams(seedTypeLayoutParams);

        // Loads the animation from a raw resource; with INFINITE repeats and 0.6 speed it keeps
        // looping more slowly until it is cancelled.
        mCircleView.setAnimation(com.dorvidor.sinzar.R.raw.loading);
        mCircleView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mCircleView.setRepeatCount(ValueAnimator.INFINITE);//无数次
        mCircleView.setSpeed(0.6f);
        setGravity(Gravity.CENTER);
        addView(mCircleView);

        mSpinnerStyle = SpinnerStyle.Translate;
        // The attribute stores an enum ordinal and defaults to Translate's ordinal; a stored value
        // outside the SpinnerStyle range would make the array lookup throw.
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(R.styleable.BallPulseFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal())];

        if (ta.hasValue(R.styleable.BallPulseFooter_srlNormalColor)) {
            setNormalColor(ta.getColor(R.styleable.BallPulseFooter_srlNormalColor, 0));
        }

        setPadding(0, 0, 0, paddingBottom);

        if (ta.hasValue(R.styleable.BallPulseFooter_srlAnimatingColor)) {
            setAnimatingColor(ta.getColor(R.styleable.BallPulseFooter_srlAnimatingColor, 0));
        }
        // Recycled only after every attribute has been read, since a recycled TypedArray must not
        // be used again.
        ta.recycle();

        mCircleSpacing = DensityUtil.dp2px(4);
    }

    private LottieAnimationView mCircleView;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsStarted = false;
        if(mCircleView != null) {
            // Pausing, cancelling and setting progress to 0 leaves the view on its first frame, so
            // the next playAnimation starts from the beginning.
            mCircleView.pauseAnimation();
            mCircleView.cancelAnimation();
            mCircleView.setProgress(0.0f);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int mHeaderHeight, int mMaxDragHeight) {
        // A second call during the same load returns here, so playAnimation is not called again
        // while the footer is already animating.
        if(mIsStarted) {return;}
        mCircleView.playAnimation();
        mIsStarted = true;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mIsStarted = false;
        if(mCircleView != null) {
            mCircleView.pauseAnimation();
            mCircleView.cancelAnimation();
            mCircleView.setProgress(0.0f);
        }
        // Returns 0 as the finish animation duration, so the layout closes the footer without
        // waiting.
        return 0;
    }

    /**
     * 设置刷新时候显示的样式 默认是{@link SpinnerStyle#Translate}
     */
    public DorvidorFooter setSpinnerStyle(SpinnerStyle mode) {
        this.mSpinnerStyle = mode;
        return this;
    }

    /**
     * 设置常态颜色
     * @param color 常态颜色
     * @return  DorvidorFooter
     */
    public DorvidorFooter setNormalColor(int color) {
        mNormalColor = color;
        return this;
    }

    /**
     * 设置动画过程中的颜色
     * @param color 动画过程中的颜色
     * @return  DorvidorFooter
     */
    public DorvidorFooter setAnimatingColor(int color) {
        mAnimatingColor = color;
        // Also marks the color as set by hand; setNormalColor does not touch its matching flag.
        mManualAnimationColor = true;
        return this;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false reports that this footer has no no-more-data state of its own.
        return false;
    }
}

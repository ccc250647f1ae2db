/*
 * Draws a small slanted green stripe between two black side areas and plays a one-shot splash
 * sequence that ends with the view filling the screen. onDraw paints three clipped regions from
 * the fields center_w, alpha and other_alpha, and the animation callbacks change those fields and
 * the layout size. animtion chains the stages through onStop callbacks, so each stage starts only
 * after the one before it ends. When the last fade ends, it sets the splash-stop flags, hides the
 * box given to setAlphaZeroView, and runs and clears the registered StopCall listeners.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.ConstantUtil;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;

public class CocoView extends View {
    /**
     * Its background is cleared and it is hidden near the end of the sequence, so setAlphaZeroView
     * must be called before the width animation finishes.
     */
    private View animBox;
    /**
     * Set while the sequence runs and reset to null only in the last onStop, so it works as a
     * running flag that makes a second start call do nothing.
     */
    private ViewAnimator viewAnimator;
    /**
     * Current size in pixels, which onMeasure reports; the animation grows these from the starting
     * 25dp by 13dp up to sh by sw.
     */
    private int height,width;
    int count =3;
    /**
     * Listeners run once when the whole sequence ends and are then cleared; a listener added twice
     * runs twice.
     */
    private ArrayList<StopCall> stopCalls;
    /**
     * Horizontal width of the green stripe in pixels; it is widened to twice the screen width to
     * cover the view.
     */
    private int center_w;
    /**
     * Green opacity as a percentage from 0 to 100, scaled to 0..255 in onDraw.
     */
    int alpha =0;
    /**
     * Opacity percentage of the two black side regions; it stays 0 until the view has reached full
     * screen size and is then set to 100.
     */
    private int other_alpha=0;
    private View logoBox;

    /**
     * Target height for the growth stage, taken from the display metrics unless setScreenHeight
     * replaces it.
     */
    private int sh;

    private int sw;
    private int dp12;
    private int dp28;
    private int dp6;
    private int dp30;
    private int dp15;
    public CocoView(Context context) {
        super(context);
        initAttrs();
    }
    public CocoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs();
    }
    /**
     * Both constructors call this to set the starting sizes and the listener list.
     */
    private void initAttrs(){
        // Sizes are converted from dp to pixels once here, so the drawing and animation code work
        // only in pixels.
        dp12 = DensityUtil.dip2px(12);
        dp28 = DensityUtil.dip2px(25);
        dp6 = DensityUtil.dip2px(6);
        dp30 = DensityUtil.dip2px(30);
        dp15 = DensityUtil.dip2px(13);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        sw = DensityUtil.getScreenWidth();
        sh = dm.heightPixels;
        center_w = dp6;
        width=dp15;
        height = dp28;
        stopCalls = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored and the view always takes the width and height fields, so
        // resizing works by changing those fields.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();


        // The stripe is centred on its diagonal, half its width to each side; for example, a
        // center_w of 18 px puts the edges 9 px left and right of the line.
        int center2w = center_w/2;
        canvas.save();
        path.reset();
        // Left black region: the area from the top-left corner to the left edge of the stripe,
        // which runs from bottom-left up to top-right.
        path.moveTo(0,0);

        path.lineTo(-center_w,height);
        path.lineTo(-center2w,height);
        path.lineTo(getMeasuredWidth()-center2w,0);

        canvas.clipPath(path);
        // The percentage is scaled with integer maths, so 100 gives 255 and 50 gives 12750/100 =
        // 127.
        canvas.drawARGB(other_alpha * 255/100,0,0,0);
        canvas.restore();

        //绿色
        canvas.save();
        path.reset();
        // Green region: a parallelogram center_w wide that runs from (-center2w, height) up to
        // (width + center2w, 0).
        path.moveTo(getMeasuredWidth()-center2w,0);
        path.lineTo(-center2w,height);
        path.lineTo(center2w,height);
        path.lineTo(getMeasuredWidth()+center2w,0);

        canvas.clipPath(path);
        canvas.drawARGB(alpha * 255/100,47,193,34);
        canvas.restore();


        canvas.save();
        path.reset();
        // Right black region: the area right of the stripe, out to the right edge and the bottom.
        path.moveTo(getMeasuredWidth()+center2w,0);
        path.lineTo(center2w,height);
        path.lineTo(getMeasuredWidth(),height);
        path.lineTo(getMeasuredWidth(),0);
        canvas.clipPath(path);
        canvas.drawARGB(other_alpha * 255/100,0,0,0);
        canvas.restore();

    }

    public void startAnim(){
        animtion();
    }
    public void startAnim(StopCall stopCall){
        // The listener is stored even when a sequence is already running, so it still fires when
        // that running sequence ends.
        stopCalls.add(stopCall);
        animtion();
    }
    public void setAnimListener(StopCall stopCall){
        stopCalls.add(stopCall);
    }

    private void animtion() {
        if(viewAnimator != null){
            return;
        }
        // The first frame is drawn fully green before the animator starts its 0 to 100 ramp.
        alpha = 100;
        postInvalidate();
        System.currentTimeMillis();
        viewAnimator = ViewAnimator.animate(this)
                .duration(250)
                .custom(new AnimationListener.Update<CocoView>() {
                    @Override
                    public void update(CocoView scaleView, float value) {
                        alpha = (int) value;
                        postInvalidate();
                    }
                }, 0,100)
                .start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        // The logo slides 100dp left and then fades out over 500 ms, in parallel
                        // with this view sliding in from 89dp right of its place.
                        if(logoBox != null) {
                            ViewAnimator.animate(logoBox)
                                    .duration(250)
                                    .translationX(0, -DensityUtil.dip2px(100))
                                    .start()
                                    .onStop(new AnimationListener.Stop() {
                                        @Override
                                        public void onStop() {
                                            ViewAnimator.animate(logoBox)
                                                    .duration(500)
                                                    .alpha(1, 0)
                                                    .start();
                                        }
                                    });
                        }
                        DensityUtil.dip2px(3);
                        int positionX = DensityUtil.dip2px(89);
                        ViewAnimator.animate(CocoView.this)
                                .duration(250)
                                .translationX(positionX,0)
                                .start()
                                .onStop(new AnimationListener.Stop() {
                                    @Override
                                    public void onStop() {
                                        // Height and width grow together over 400 ms with the same
                                        // easing, so the corner moves along a smooth curve.
                                        AccelerateDecelerateInterpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
                                        ViewAnimator.animate(CocoView.this)
                                                .duration(400)
                                                .custom(new AnimationListener.Update<CocoView>() {
                                                    @Override
                                                    public void update(CocoView scaleView, float value) {
                                                        height = (int) value;
                                                        // Each step rewrites the layout params, which needs
                                                        // the view to be attached with params and triggers a
                                                        // new measure that reads the updated field.
                                                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                                                        layoutParams.height = height;
                                                        setLayoutParams(layoutParams);
                                                    }
                                                },dp28,sh)
                                                .interpolator(accelerateInterpolator)
                                                .start();
                                        ViewAnimator.animate(CocoView.this)
                                                .duration(400)
                                                .custom(new AnimationListener.Update<CocoView>() {
                                                    @Override
                                                    public void update(CocoView scaleView, float value) {
                                                        width= (int) value;
                                                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                                                        layoutParams.width = width;
                                                        setLayoutParams(layoutParams);
                                                    }
                                                },dp15,sw)
                                                .interpolator(accelerateInterpolator)
                                                .start()
                                                .onStop(new AnimationListener.Stop() {
                                                    @Override
                                                    public void onStop() {
                                                        // The black sides appear only after the view covers
                                                        // the screen, and then the backing box is made
                                                        // transparent.
                                                        other_alpha=100;
                                                        invalidate();
                                                        animBox.setBackgroundColor(Color.TRANSPARENT);
                                                        //开始绿色变粗
                                                        ViewAnimator.animate(CocoView.this)
                                                                .duration(400)
                                                                .custom(new AnimationListener.Update<CocoView>() {
                                                                    @Override
                                                                    public void update(CocoView scaleView, float value) {
                                                                        // Widening runs to twice the screen width so the
                                                                        // slanted stripe covers even the corners before it
                                                                        // fades.
                                                                        center_w = (int) value;
                                                                        invalidate();
                                                                    }
                                                                },dp6,sw*2)
                                                                .interpolator(accelerateInterpolator)
                                                                .start();
                                                        //开始绿色区透明

                                                        ViewAnimator.animate(CocoView.this)
                                                                .duration(300)
                                                                .custom(new AnimationListener.Update<CocoView>() {
                                                                    @Override
                                                                    public void update(CocoView scaleView, float value) {
                                                                        // This step only changes the value; redraws come
                                                                        // from the widening animator, which runs at the same
                                                                        // time for 400 ms and so outlasts this 300 ms fade.
                                                                        alpha =  (int) value;
                                                                    }
                                                                },100, 0)
                                                                .start()
                                                                .onStop(new AnimationListener.Stop() {
                                                                    @Override
                                                                    public void onStop() {
                                                                        // Clearing the flag first allows a new sequence to
                                                                        // start from inside a listener called below.
                                                                        viewAnimator = null;
                                                                        MyLogger.printStr("kino-anim-stop");
                                                                        Constants.isStopSplashAnim = true;
                                                                        ConstantUtil.isStopSplashAnim=true;
                                                                        animBox.setVisibility(View.GONE);
                                                                        // Listeners run in the order they were added, and
                                                                        // the list is cleared afterwards so each runs only
                                                                        // once per sequence.
                                                                        for (int i=0;i<stopCalls.size();i++){
                                                                            stopCalls.get(i).call();
                                                                        }
                                                                        stopCalls.clear();
                                                                    }
                                                                });
                                                    }
                                                });
                                    }
                                });
                    }
                })
        ;
    }

    /**
     * Callback for the end of the splash sequence.
     */
    public interface StopCall{
        void call();
    }

    /**
     * The logo view that slides out and fades in the first stage; if it is null, that stage is
     * skipped.
     */
    public void setAnimationView(View logoBox) {
        this.logoBox = logoBox;
    }

    public void setAlphaZeroView(View animBox) {
        this.animBox = animBox;
    }

    /**
     * This takes effect only if called before the height growth stage starts, since that stage
     * reads sh when it is built.
     */
    public void setScreenHeight(int height){
        sh = height;
    }
}

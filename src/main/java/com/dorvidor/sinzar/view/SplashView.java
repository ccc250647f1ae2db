/*
 * Builds a splash screen in code: a full-width image 640 dp tall and, at the right over it, a
 * rounded box holding a count text and an animated label. initView runs from every constructor and
 * creates all children hidden. Callers get the image, box and label through the getters, show the
 * image with setImg and set the count with setGoNumTv. The box is only ever hidden here, so
 * callers must make getGoBtn visible themselves.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.dorvidor.base.FontCache;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.utils.DensityUtil;

public class SplashView extends FrameLayout {
    private AppCompatImageView splashImg;
    private LinearLayout goBox;
    private UIText goNumTv;
    private AnimText goTv;
    public SplashView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SplashView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SplashView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SplashView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
    private void initView(Context context){
        // Starts initView from an empty frame, with no earlier children.
        removeAllViews();
        splashImg = new AppCompatImageView(context);
        splashImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image height is fixed in dp, not tied to the screen; CENTER_CROP fills that area and
        // trims the overflow.
        int imgHeight = DensityUtil.dip2px(640);
        addView(splashImg,new LayoutParams(LayoutParams.MATCH_PARENT,imgHeight));
        goBox = new LinearLayout(context);
        goBox.setOrientation(LinearLayout.HORIZONTAL);
        int space = DensityUtil.dip2px(15);
        goBox.setPadding(space,0,space,0);
        goBox.setGravity(Gravity.CENTER);
        goBox.setBackground(ContextCompat.getDrawable(context, R.drawable.splash_shape_btn));
        // The screen height only decides the box's top margin below.
        int screenH = DensityUtil.getScreenHeight();
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,DensityUtil.dip2px(30));

        lp.rightMargin = space;
        int top1 = DensityUtil.dip2px(656);
        int top2 = DensityUtil.dip2px(580);
        /* 稍微低点 */
        if(screenH>imgHeight){
            lp.topMargin = top1;
        } else {
            /* 稍微高一点 */
            lp.topMargin = top2;
        }
        // Right gravity with the 15 dp rightMargin keeps the box 15 dp in from the right edge.
        lp.gravity = Gravity.RIGHT;
        goBox.setLayoutParams(lp);
        goNumTv = new UIText(context);
        goNumTv.setGravity(Gravity.CENTER);
        goNumTv.setTextColor(0xffffffff);
        goNumTv.setTextSize(12);
        // The font path is "fonts/" plus a string resource, loaded through FontCache.
        goNumTv.setTypeface(FontCache.getInstance().getTypeface("fonts/"+context.getString(R.string.font_name_san),context));
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.rightMargin = DensityUtil.dip2px(7);
        goNumTv.setLayoutParams(lp2);
        goBox.addView(goNumTv);
         goTv = new AnimText(context);

        goTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        goTv.setGravity(Gravity.CENTER);
        goTv.setText("تاقايمەن");
        goTv.setTextSize(12);
        goTv.setTextColor(0xffffffff);
        goBox.addView(goTv);
        // The normal typeface is looked up and set on a later message-queue pass, not during
        // construction; the Runnable keeps the constructor's context.
        goTv.post(new Runnable() {
            @Override
            public void run() {
                Typeface normalFont = FontCache.getInstance().getTypeface("fonts/" + context.getString(R.string.font_name_normal), context);
                goTv.setTypeface(normalFont);
            }
        });

        addView(goBox);
        // The image is shown again by setImg or setVisible; nothing in this class shows the box.
        splashImg.setVisibility(GONE);
        goBox.setVisibility(GONE);
    }

    public ImageView getSplashImg() {
        return splashImg;
    }

    public LinearLayout getGoBtn() {
        return goBox;
    }

    public AnimText getAnimTv() {
        return goTv;
    }
    public void setGoNumTv(String text){
        goNumTv.setText(text);
    }
    /**
     * Showing before setting the bitmap means the image appears with its new content in the same
     * frame pass.
     */
    public void setImg(Bitmap bitmap){
       splashImg.setVisibility(VISIBLE);
        splashImg.setImageBitmap(bitmap);
    }

    /**
     * Changes only the image; the box keeps whatever visibility the caller gave it.
     */
    public void setVisible(int visible) {
        splashImg.setVisibility(visible);
    }
}

/*
 * Plays a full-screen VIP celebration overlay on top of an activity's content view, then fades it
 * out and reports back. show fills the texts for one of three VipAnimType cases, attaches the
 * inflated layout and calls showVipAnim, which hides the system bars, plays a sound and moves the
 * layers outward. The close button works only once the header animation ends; hidenVipAnim then
 * snapshots the share area, fades out, restores every view and the bar settings, detaches the
 * layout and calls the listener. State is shared with the activity through its isShowVipAnim flag.
 */
package com.dorvidor.sinzar.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.BaseActivity;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.databinding.VipBuyAnimLytBinding;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Holds one inflated layout that can be shown repeatedly, because hidenVipAnim moves every
 * animated view back to its starting pose.
 */
public class VipAnimView{
    /**
     * Set while the opening animation runs, so a second show during that time does not restart it;
     * cleared when the header animation ends.
     */
    boolean isShowVipAnim = false;
    /**
     * Set for the 200 ms fade-out, so repeated close clicks start only one hide.
     */
    boolean isHidenVipAnim = false;
    private final ViewGroup parent;
    private final BaseActivity context;
    private final VipBuyAnimLytBinding bind;
    private OnCompilationListener onCompilationListener;
    /**
     * Snapshot of the share area taken at hide time; it keeps its earlier value if the capture
     * throws.
     */
    private Bitmap shareBitmap;
    /**
     * Bar setting saved before going full screen, so the hide step can put it back.
     */
    private boolean fitsSystemWindows;
    public VipAnimView(BaseActivity context) {
        parent = context.findViewById(android.R.id.content);
        this.context = context;
        // Inflated without a parent; show attaches the root to the activity's content view.
        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.vip_buy_anim_lyt, null, false);
        // The close button starts invisible and fades in during the opening animation.
        bind.vipAnimCloseBtn.setAlpha(0F);
    }
    private MediaPlayer vipAnimMp3;
    /**
     * Stops and releases the player, then nulls it so a second call does nothing; used before each
     * new sound and by cancel.
     */
    private void desVipAnimMp3(){
        if(vipAnimMp3 != null){
            vipAnimMp3.stop();
            vipAnimMp3.release();
            vipAnimMp3 = null;
        }
    }
    private void showVipAnim(){
        if(isShowVipAnim)return;
        isShowVipAnim = true;
        context.isShowVipAnim = true;
        // Read before ImmersionBar changes the window, otherwise the later restore would get the
        // full-screen value.
        fitsSystemWindows = ImmersionBar.checkFitsSystemWindows(context.getWindow().getDecorView());
        ImmersionBar.with(context)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fitsSystemWindows(false)
                .fullScreen(true)
                .init();
        bind.animBox.setVisibility(View.VISIBLE);
        // The overlay box is disabled while it is shown.
        bind.animBox.setEnabled(false);
        ViewAnimator.animate(bind.animBox).duration(0).alpha(0F,1F).start().onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                // Releases any earlier player so two sounds never overlap.
                desVipAnimMp3();
                vipAnimMp3 = MediaPlayer.create(context, R.raw.vip);
                vipAnimMp3.start();
                ViewAnimator.animate(bind.vipBigLeftAlpha,bind.vipBigRightAlpha).duration(0).alpha(1F,0.67F).start();
                ViewAnimator.animate(bind.vipBigLeftAlpha,bind.vipBigRightAlpha).duration(300).alpha(0.67F,0.34F).startDelay(0).start();
                ViewAnimator.animate(bind.vipBigLeftAlpha,bind.vipBigRightAlpha).duration(300).alpha(0.34F,0F).startDelay(0).start();

                ViewAnimator.animate(bind.vipBgAlpha).duration(300).alpha(1F,0.9F).start();
                ViewAnimator.animate(bind.vipBgAlpha).duration(300).alpha(0.9F,0.8F).startDelay(0).start();
                ViewAnimator.animate(bind.vipBgAlpha).duration(300).alpha(0.8F,0F).startDelay(0).start();

                ViewAnimator.animate(bind.vipSmallLeftAlpha,bind.vipSmallRightAlpha).duration(300).alpha(1F,0.5F).startDelay(0).start();
                ViewAnimator.animate(bind.vipSmallLeftAlpha,bind.vipSmallRightAlpha).duration(300).alpha(0.5F,0F).startDelay(0).start();


                // Over 3000 ms the small side images slide 167 dp outward and the big ones 82 dp;
                // hidenVipAnim moves them back by the same amounts.
                ViewAnimator.animate(bind.vipSmallLeftImg).duration(3000).translationX(0F,-DensityUtil.dip2px(167F)).startDelay(0).start();
                ViewAnimator.animate(bind.vipSmallRightImg).duration(3000).translationX(0F,DensityUtil.dip2px(167F)).startDelay(0).start();

                ViewAnimator.animate(bind.vipBigLeftImg).duration(3000).translationX(0F,-DensityUtil.dip2px(82F)).startDelay(0).start();
                ViewAnimator.animate(bind.vipAnimCloseBtn).duration(1000).alpha(0F,1F).startDelay(0).start();
                ViewAnimator.animate(bind.vipBigRightImg).duration(3000).translationX(0f,DensityUtil.dip2px(82F)).startDelay(0).start();
                // The header moves down 100 dp over 3000 ms; its end marks the end of the opening.
                ViewAnimator.animate(bind.vipHeaderBox).duration(3000).translationY(0f,DensityUtil.dip2px(100F)).startDelay(0).start().onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        isShowVipAnim = false;
                        // The click handler is attached only here, so pressing the close button
                        // before the opening ends has no effect.
                        bind.vipAnimCloseBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hidenVipAnim();
                            }
                        });
                    }
                });

            }
        });
    }
    private void hidenVipAnim(){
        if(isHidenVipAnim)return;
        try {
            // Draws the share area into a fixed 1000 by 800 bitmap at scale 1 before the fade,
            // while it is still visible.
            shareBitmap = getDownscaledBitmapForView(bind.shareBox,new Rect(0,0,1000,800),1f);
        } catch (Exception e) {

        }
        isHidenVipAnim = true;
        // The reset runs only after the 200 ms fade, so the user never sees the views jump back.
        ViewAnimator.animate(bind.animBox).duration(200).alpha(1F,0F).start().onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                isHidenVipAnim = false;
                ViewAnimator.animate(bind.vipAnimCloseBtn).duration(0).alpha(1F,0F).start();
                // Moves every view back to its pre-animation alpha and offset with zero duration,
                // so the next show starts from the same pose.
                ViewAnimator.animate(bind.vipBigLeftAlpha,bind.vipBigRightAlpha,bind.vipSmallLeftAlpha,bind.vipSmallRightAlpha,bind.vipBgAlpha).duration(0).alpha(0F,1F).start();
                ViewAnimator.animate(bind.vipSmallLeftImg).duration(0).translationX(-DensityUtil.dip2px(167F),0F).start();
                ViewAnimator.animate(bind.vipSmallRightImg).duration(0).translationX(DensityUtil.dip2px(167F),0F).start();
                ViewAnimator.animate(bind.vipBigLeftImg).duration(0).translationX(-DensityUtil.dip2px(82F),0F).start();
                ViewAnimator.animate(bind.vipBigRightImg).duration(0).translationX(DensityUtil.dip2px(82F),0F).start();
                ViewAnimator.animate(bind.vipHeaderBox).duration(0).translationY(DensityUtil.dip2px(100F),0F).start();
                bind.animBox.setVisibility(View.GONE);
                bind.vipAnimCloseBtn.setOnClickListener(null);
                // Releases the sound and detaches the layout before the bars are restored.
                cancel();
                ImmersionBar.with(context)
                        .hideBar(BarHide.FLAG_SHOW_BAR)
                        .fitsSystemWindows(fitsSystemWindows)
                        .fullScreen(false)
                        .init();
                context.isShowVipAnim = false;
                // Sets a shared flag after each hide so other code can see that user data should
                // be reloaded.
                Constants.UserRefresh = true;
                if(onCompilationListener != null)onCompilationListener.OnCompilation();
            }
        });
    }
    /**
     * Renders the view into a new bitmap of the crop size times scale, shifting the canvas so the
     * crop's top-left corner lands at 0,0. Example: crop 100,50 to 1100,850 at scale 0.5 gives a
     * 500 by 400 bitmap with a translation of -50, -25. Returns null when the scaled width or
     * height is zero or negative.
     */
    public Bitmap getDownscaledBitmapForView(View view, Rect crop, float scale) {
        MyLogger.printStr("crop.width()="+crop.width()+"  crop.height()="+crop.height());

        int width = (int) (crop.width() * scale);
        int height = (int) (crop.height() * scale);
        float dx = -crop.left * scale;
        float dy = -crop.top * scale;

        if(width*height <=0)return null;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Matrix matrix = new Matrix();
        matrix.preScale(scale, scale);
        matrix.postTranslate(dx, dy);
        canvas.setMatrix(matrix);
        view.draw(canvas);

        return result;
    }
    public Bitmap getVipBitmap(){
        return shareBitmap;
    }
    /**
     * Same as the three-argument form with a gift count of 0.
     */
    public void show(int vipAnimType,String name){
        show(vipAnimType,name,0);
    }
    /**
     * Any other type value leaves the texts from the previous call in place; only the name is
     * always set.
     */
    public void show(int vipAnimType,String name,int giftCount){
        try {
            if(vipAnimType == VipAnimType.BUY){
                bind.infoTv.setTextSize(14);
                bind.titleTv.setText(LangManager.getString(R.string.gongxini));
                bind.infoTv.setText(LangManager.getString(R.string.vipBoldingiz));
                bind.descTv.setText(LangManager.getString(R.string.vipBaxlang));
                bind.btnTextTv.setText(LangManager.getString(R.string.thankyou));
            }else if(vipAnimType == VipAnimType.GIFT_TO){
                bind.infoTv.setTextSize(14);
                bind.titleTv.setText(LangManager.getString(R.string.gongxini_pengyou));
                bind.infoTv.setText(LangManager.getString(R.string.vipBoldi));
                bind.descTv.setText(LangManager.getString(R.string.giftToDesc));
                bind.btnTextTv.setText(LangManager.getString(R.string.share));
                bind.shareUserNameTv.setText(name);
            }else if(vipAnimType == VipAnimType.GIFT_ME){
                bind.titleTv.setText(LangManager.getString(R.string.gongxini));
                bind.infoTv.setTextSize(12);
                // The gift count fills the format placeholder of the localized string.
                bind.infoTv.setText(String.format(LangManager.getString(R.string.giftToVip),giftCount));
                bind.descTv.setText(LangManager.getString(R.string.vipBaxlang));
                bind.btnTextTv.setText(LangManager.getString(R.string.thankyou));
            }
            bind.vipAnimNameTv.setText(name);
            parent.addView(bind.getRoot());
            showVipAnim();
        } catch (Exception e) {
            // If setup throws, the hide path still detaches the layout, restores the bars and
            // calls the listener.
            hidenVipAnim();
        }
    }

    /**
     * Removal errors are ignored, so this can be called even when the layout was never attached.
     */
    public void cancel() {
        desVipAnimMp3();
        try {
            parent.removeView(bind.getRoot());
        } catch (Exception e) {}
    }
    public void setOnAnimationCompilationListener(OnCompilationListener listener){
        onCompilationListener = listener;
    }
    public interface OnCompilationListener{
        void OnCompilation();
    }
    public interface VipAnimType{
        int BUY = 1;
        int GIFT_TO = 2;
        int GIFT_ME = 3;
    }
}

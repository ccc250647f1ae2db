/*
 * A bottom-sheet dialog that makes the user wait through a countdown and then walks them through a
 * staged flow, with one right-hand button whose action depends on which panel is visible. The
 * panels are shown in this order: the intro text (contentScroll), then the verification-code panel
 * (codeBox), then the result panel (zhuxiaoBox). Panel visibility is the shared state that tells
 * each click handler which stage it is in. The countdown starts only when the dialog is shown, and
 * dismissing resets every panel, the counter and the button so the same instance can be shown
 * again. Successful server calls are reported to the host through ZhuxiaoListener.
 */
package com.dorvidor.sinzar.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.utils.LoadingUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Panels and buttons are looked up in onCreate, so no view field may be touched before the dialog
 * has been created.
 */
public class ZhuxiaoDialog extends QMUIBottomSheet {

    private View codeBox;
    /**
     * Holds the expected code from the last verification-code response; it is compared with the
     * typed text ignoring case.
     */
    private String codeValue = "";
    private EditText zhuxiaoEdt;
    private ImageView codeImg;
    /**
     * The result panel. Its visibility switches the left button, the close icon and the right
     * button into their final-stage actions.
     */
    private View zhuxiaoBox;
    private View contentScroll;
    private TextView leftBtn;
    private TextView rightTv;
    private ZhuxiaoListener zhuxiaoListener;

    /**
     * The host's callbacks. huifu runs after a successful recovery request, and zhuxiao runs when
     * the left button or close icon is pressed while the result panel is showing.
     */
    public interface ZhuxiaoListener {
        void huifu();

        void zhuxiao();
    }

    /**
     * May be left unset. Every call site checks for null, so with no listener the successful
     * responses simply have no outward effect.
     */
    public void setOnZhuxiaoListener(ZhuxiaoListener zhuxiaoListener) {
        this.zhuxiaoListener = zhuxiaoListener;
    }

    public ZhuxiaoDialog(Context context) {
        super(context);
    }

    /**
     * Seconds left before the right button is enabled. The tick that takes it below zero
     * re-enables the button and puts it back to 10.
     */
    int sec=10;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog, so the
     * ticks run on that thread.
     */
    Handler timeHander=new Handler();
    // Counts down once per second; when done, the right button becomes the active confirm button
    Runnable timeRunnable=new Runnable() {
        @Override
        public void run() {
            // Worked example: starting at 10, ten ticks show 9 down to 0, and the eleventh tick
            // brings sec to -1 and enables the button, about eleven seconds after showing.
            sec--;
            if(sec<0){
                // Resetting here means a later show starts from 10 again without relying only on
                // the dismiss listener.
                sec=10;
                rightTv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.zhuxiao_ok_enable));
                rightTv.setText(LangManager.getString(R.string.zhuxiao));
                // Replaces the no-op listener installed on dismiss. Until this line runs, tapping
                // the right button does nothing.
                rightTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stage two: the code panel is visible, so the button submits the typed
                        // code.
                        if(codeBox.getVisibility()==View.VISIBLE){
                            String codeCurValue=zhuxiaoEdt.getText().toString().trim();
                            // Empty input or input that does not match the expected code returns
                            // silently, with no message and no request.
                            if(codeCurValue.isEmpty()){
                                return;
                            }

                            if(!codeValue.toLowerCase().equals(codeCurValue.toLowerCase())){
                                return;
                            }

                            LoadingUtils.getInstance(getContext()).startLoading();
                            // The delete request is sent only after the local code check passes;
                            // the server response is what moves the flow forward.
                            RetrofitHelper.getInstance().getRequest("api/userCenter/deleteAccount", new HttpCallback() {
                                @Override
                                public void onSuccess(BasePojo basePojo) {
                                    LoadingUtils.getInstance(getContext()).stopLoading();
                                    // Any code other than 1 leaves the code panel on screen and
                                    // the user can try again. The failure is not reported.
                                    if(basePojo.code==1){
                                        leftBtn.setText(LangManager.getString(R.string.zhidaole));
                                        rightTv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.zhuxiao_fanhui));
                                        rightTv.setText(LangManager.getString(R.string.zhuxiao_fanhui));

                                        zhuxiaoBox.setVisibility(View.VISIBLE);
                                        ViewAnimator.animate(zhuxiaoBox).alpha(0f,1f).duration(300).start();
                                        // The code panel is set to GONE only when its fade-out
                                        // ends, so it stays visible during the 300 ms crossfade.
                                        ViewAnimator.animate(codeBox).alpha(1f,0f).duration(300).start().onStop(new AnimationListener.Stop() {
                                            @Override
                                            public void onStop() {
                                                codeBox.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    LoadingUtils.getInstance(getContext()).stopLoading();
                                }
                            });
                            return;
                        }
                        // Stage three: the result panel is visible, so the right button now sends
                        // the recovery request instead.
                        if(zhuxiaoBox.getVisibility()==View.VISIBLE){
                            LoadingUtils.getInstance(getContext()).startLoading();
                            // The user id comes from the app-wide user object and is appended as a
                            // query parameter.
                            RetrofitHelper.getInstance().getRequest("/api/index/recoveryAccount?user_id="+ App.getInstance().getUser_2().id, new HttpCallback() {
                                @Override
                                public void onSuccess(BasePojo basePojo) {
                                    LoadingUtils.getInstance(getContext()).stopLoading();
                                    if(basePojo.code==1){
                                        if(zhuxiaoListener!=null){
                                            zhuxiaoListener.huifu();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    LoadingUtils.getInstance(getContext()).stopLoading();
                                }
                            });
                            return;
                        }

                        // Stage one, used when neither panel is visible: fetch a fresh
                        // verification code before showing the code panel.
                        LoadingUtils.getInstance(getContext()).startLoading();
                        RetrofitHelper.getInstance().getRequest("/api/UserCenter/getVerificationCode", new HttpCallback() {
                            @Override
                            public void onSuccess(BasePojo basePojo) {
                                LoadingUtils.getInstance(getContext()).stopLoading();
                                // The response data is turned into a string and parsed again as
                                // JSON. If parsing fails, jo stays null and the method returns
                                // with the intro still showing.
                                String data=basePojo.data.toString();
                                JSONObject jo = null;
                                try {
                                    jo = new JSONObject(data);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if(jo==null){
                                    return;
                                }
                                // optString returns an empty string when a key is missing, so a
                                // missing "text" leaves codeValue empty and no non-empty input can
                                // then match it.
                                String codeImgUrl = jo.optString("data");
                                codeValue = jo.optString("text");
                                Glide.with(getContext()).load(codeImgUrl).into(codeImg);
                                MyLogger.printJson(jo.toString());


                                // The code panel is made visible before it fades in, and the intro
                                // is hidden only after its own fade-out ends.
                                codeBox.setVisibility(View.VISIBLE);
                                ViewAnimator.animate(codeBox).alpha(0f,1f).duration(300).start();
                                ViewAnimator.animate(contentScroll).alpha(1f,0f).duration(300).start().onStop(new AnimationListener.Stop() {
                                    @Override
                                    public void onStop() {
                                        contentScroll.setVisibility(View.GONE);
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable t) {
                                LoadingUtils.getInstance(getContext()).stopLoading();
                            }
                        });
                    }
                });
                // Once enabled, the runnable does not repost itself, so ticking stops here until
                // the next show.
                timeHander.removeCallbacks(timeRunnable);
            }else {

                // While counting, the button label shows the remaining seconds through the
                // localized format string.
                rightTv.setText(String.format(LangManager.getString(R.string.miao_hou_zhuxiao),sec));

                timeHander.postDelayed(timeRunnable,1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root background is cleared so that only the drawables from the layout show around
        // the sheet.
        getRootView().setBackgroundColor(Color.TRANSPARENT);

        addContentView(R.layout.zhuxiao_dialog);
        ((TextView)(findViewById(R.id.contentTv))).setText(LangManager.getString(R.string.zhuxiao_text));
        leftBtn = findViewById(R.id.leftBtn);
        // While the result panel is showing, this button reports zhuxiao to the host instead of
        // closing. In earlier stages it just dismisses.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(zhuxiaoBox.getVisibility()==View.VISIBLE){
                    if(zhuxiaoListener!=null){
                        zhuxiaoListener.zhuxiao();
                    }
                }else {
                    dismiss();
                }
            }
        });
        // The close icon behaves the same as the left button, so neither one dismisses the dialog
        // from the final stage.
        findViewById(R.id.closeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(zhuxiaoBox.getVisibility()==View.VISIBLE){
                    if(zhuxiaoListener!=null){
                        zhuxiaoListener.zhuxiao();
                    }
                }else {
                    dismiss();
                }
            }
        });
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        rightTv= findViewById(R.id.rightBtn);
        contentScroll=findViewById(R.id.contentScroll);
        codeBox=findViewById(R.id.codeBox);
        zhuxiaoEdt=findViewById(R.id.zhuxiaoEdt);
        codeImg=findViewById(R.id.codeImg);
        zhuxiaoBox=findViewById(R.id.zhuxiaoBox);
        // In right-to-left languages the label's direction follows its first strong character, so
        // the seconds format lays out correctly.
        rightTv.setTextDirection(LangManager.getInstance().isRtl() ? View.TEXT_DIRECTION_FIRST_STRONG : View.TEXT_DIRECTION_INHERIT);
        rightTv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.zhuxiao_ok_disable));
        // Zero-duration animations set alpha to 0, so later fades from 0 to 1 start from invisible
        // rather than jumping.
        ViewAnimator.animate(codeBox).alpha(1f,0f).duration(0).start();
        ViewAnimator.animate(zhuxiaoBox).alpha(1f,0f).duration(0).start();
        zhuxiaoBox.setVisibility(View.GONE);
        codeBox.setVisibility(View.GONE);
        contentScroll.setVisibility(View.VISIBLE);

        ViewAnimator.animate(contentScroll).alpha(0f,1f).duration(0).start();
        rightTv.setText(String.format(LangManager.getString(R.string.miao_hou_zhuxiao),sec));
        leftBtn.setText(LangManager.getString(R.string.quxiao));
        // The countdown starts on each show rather than on create, so every showing waits the full
        // countdown.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                timeHander.postDelayed(timeRunnable,1000);
            }
        });
        // Returns the dialog to its first-stage state. Without this, showing the same instance
        // again would reopen on the last panel.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // A no-op listener here keeps the right button inert until the next countdown
                // ends.
                rightTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                sec=10;
                leftBtn.setText(LangManager.getString(R.string.quxiao));
                rightTv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.zhuxiao_ok_disable));
                ViewAnimator.animate(codeBox).alpha(1f,0f).duration(0).start();
                codeBox.setVisibility(View.GONE);
                contentScroll.setVisibility(View.VISIBLE);
                ViewAnimator.animate(zhuxiaoBox).alpha(1f,0f).duration(0).start();
                zhuxiaoBox.setVisibility(View.GONE);
                ViewAnimator.animate(contentScroll).alpha(0f,1f).duration(0).start();
                rightTv.setText(String.format(LangManager.getString(R.string.miao_hou_zhuxiao),sec));
                // Drops any pending tick so a countdown cannot keep running after the dialog has
                // closed.
                timeHander.removeCallbacks(timeRunnable);
            }
        });
    }
}

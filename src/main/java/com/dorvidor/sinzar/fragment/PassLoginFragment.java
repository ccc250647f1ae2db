/*
 * Runs a password login screen: the user enters a phone number and a password, and the login
 * button stays enabled only while the trimmed phone has 11 characters and the trimmed password is
 * not empty. Text watchers on both fields swap between two typefaces and sizes as a field goes
 * from empty to non-empty and back, and re-run btnStatus after each change. Tapping login first
 * requires the agreement checkbox, then posts the phone and the MD5 of the password, and on
 * success posts "loginSuccess" on EventBus and pops this screen. A looping background animation on
 * img1 and img2 starts in initData and is stopped in onDestroyView through langAnimCancelled.
 */
package com.dorvidor.sinzar.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dorvidor.base.FontCache;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.dialog.XieyiDialog;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.MD5;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * description 密码登录
 */

public class PassLoginFragment extends BaseFragment {

    /**
     * Records whether each field already has the "san" typeface at size 22, so the watchers swap
     * fonts only on empty/non-empty transitions instead of on every keystroke.
     */
    boolean phoneEdtSetFont=false;
    boolean passEdtSetFont=false;

    @ViewInject(R.id.img1)
    View img1;
    @ViewInject(R.id.img2)
    View img2;
    @ViewInject(R.id.phoneEdt)
    EditText phoneEdt;
    @ViewInject(R.id.passEdt)
    EditText passEdt;
    @ViewInject(R.id.checkBox)
    CheckBox checkBox;

    @ViewInject(R.id.xieyiBox)
    View xieyiBox;

    @ViewInject(R.id.xieyi_tv)
    TextView xieyi_tv;

    @ViewInject(R.id.showPassImg)
    ImageView pwdStateImg;
    @ViewInject(R.id.loginBtn)
    View loginBtn;

    /**
     * True while the password is masked; the showPassImg click flips it and picks the
     * transformation method and icon from it.
     */
    boolean isHidenPwd=true;
    /**
     * Mirrors the button's enabled state so btnStatus touches the view only on a change; it starts
     * true, so the first btnStatus call with invalid fields disables the button and turns it gray.
     */
    boolean loginEnable=true;
    /**
     * Set while the agreement shake runs and cleared in its onStop, so repeated login taps
     * meanwhile neither restart the shake nor open a second dialog.
     */
    boolean isCheckAnim=false;

    /**
     * The running background animators are kept so onDestroyView can cancel them;
     * langTranslateAnimator is reassigned at each phase.
     */
    private ViewAnimator langTranslateAnimator;
    private ViewAnimator langTranslateAnimator2;
    /**
     * Checked in the animation onStop callbacks so no new phase starts once onDestroyView has set
     * it.
     */
    private boolean langAnimCancelled=false;

    @Override
    protected int getLayoutId() {
        return R.layout.framengt_pass_login;
    }

    @Override
    protected void initView(View view) {
        // getArguments() must not be null here; a missing "phone" key gives the empty default.
        String phone = getArguments().getString("phone", "");
        phoneEdt.setText(phone);
        // A prefilled number gets the entered-text font directly, and the flag is set so the
        // watcher does not apply it again.
        if(phone.length()>0){
            phoneEdtSetFont=true;
            Typeface typeface = FontCache.getInstance().getTypeface("fonts/" + getResources().getString(R.string.font_name_san), _mActivity);
            phoneEdt.setTypeface(typeface);
            phoneEdt.setTextSize(22);
        }
        // Sets the initial button state before the watchers are attached.
        btnStatus();
        xieyi();
        //手机 密码阿语反向排列
        boolean rtl = LangManager.getInstance().isRtl();
        phoneEdt.setGravity((rtl?Gravity.RIGHT:Gravity.LEFT)|Gravity.CENTER_VERTICAL);
        passEdt.setGravity((rtl?Gravity.RIGHT:Gravity.LEFT)|Gravity.CENTER_VERTICAL);

        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a field holding only spaces counts as empty and goes
                // back to the 14-size font.
                String phone= phoneEdt.getText().toString().trim();
                if(phone.length()==0){
                    phoneEdtSetFont=false;
                    Typeface typeface = FontCache.getInstance().getTypeface("fonts/" + getResources().getString(R.string.font_name_alkatip_basma), _mActivity);
                    phoneEdt.setTypeface(typeface);
                    phoneEdt.setTextSize(14);
                }else{
                    if(!phoneEdtSetFont){
                        phoneEdtSetFont=true;
                        Typeface typeface = FontCache.getInstance().getTypeface("fonts/" + getResources().getString(R.string.font_name_san), _mActivity);
                        phoneEdt.setTypeface(typeface);
                        phoneEdt.setTextSize(22);
                    }
                }

                // Focus moves only when the length is exactly 11, e.g. on typing the 11th digit; a
                // paste that yields 12 characters leaves focus where it is.
                if(phone.length()==11){
                    //获取焦点
                    passEdt.setFocusable(true);
                    passEdt.setFocusableInTouchMode(true);
                    passEdt.requestFocus();
                }
                btnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        passEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Despite its name, this variable holds the password text.
                String phone= passEdt.getText().toString().trim();
                if(phone.length()==0){
                    passEdtSetFont=false;
                    Typeface typeface = FontCache.getInstance().getTypeface("fonts/" + getResources().getString(R.string.font_name_alkatip_basma), _mActivity);
                    passEdt.setTypeface(typeface);
                    passEdt.setTextSize(14);
                }else{
                    if(!passEdtSetFont){
                        passEdtSetFont=true;
                        Typeface typeface = FontCache.getInstance().getTypeface("fonts/" + getResources().getString(R.string.font_name_san), _mActivity);
                        passEdt.setTypeface(typeface);
                        passEdt.setTextSize(22);
                    }
                }
                btnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Starts the background animation once the views and listeners are set up.
        initData();
    }

    @Override
    protected void initData() {
        // Cleared so the loop can run again after an earlier onDestroyView set it.
        langAnimCancelled=false;
        langBgTransAnim();
    }

    private void btnStatus(){
        String phone =phoneEdt.getText().toString().trim();
        String pass=passEdt.getText().toString().trim();
        // Example: phone "13800000000" (11 characters) and password "a" enable the button; a
        // 10-character phone or an all-space password disables it.
        if(phone.length()==11 && pass.length()>0){
            if(!loginEnable){
                loginEnable=true;
                loginBtn.setEnabled(true);
                loginBtn.setBackgroundColor(ContextCompat.getColor(_mActivity,R.color.orange_FB501E));
            }
        }else{
            if(loginEnable){
                loginEnable=false;
                loginBtn.setEnabled(false);
                loginBtn.setBackgroundColor(ContextCompat.getColor(_mActivity,R.color.gray_9899A5));
            }

        }

    }

    private void xieyi(){
        String tongyiText = LangManager.getString(R.string.tongyi);
        String xieyiText = LangManager.getString(R.string.fuwuxieyi);
        String heText = LangManager.getString(R.string.he);
        String zhengceText = LangManager.getString(R.string.yincizhengce);
        String koxunldumText = LangManager.getString(R.string.ga_koxunldum);
        // The link ranges are derived from the part lengths: with lengths 3, 4, 1, 4 and 2, the
        // first link covers [3,7) and the second [8,12).
        SpannableString spannableString = new SpannableString(tongyiText + xieyiText + heText+ zhengceText+koxunldumText);
        //服务协议 添加点击事件
        ClickableSpan xieyiClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Both links open ShowFragAct, which is told apart only by the "type" extra
                // ("xieyi" or "zhengci").
                Intent intent = new Intent(_mActivity, ShowFragAct.class);
                intent.putExtra("type", "xieyi");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        try{
                spannableString.setSpan(xieyiClick, tongyiText.length(), tongyiText.length() + xieyiText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }catch (Exception e){
        }

        //政策 添加点击事件
        ClickableSpan zhengceClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(_mActivity, ShowFragAct.class);
                intent.putExtra("type", "zhengci");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(zhengceClick, tongyiText.length()+xieyiText.length() + heText.length(), tongyiText.length()+xieyiText.length() + heText.length()+zhengceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //设置TextView可点击
        xieyi_tv.setMovementMethod(LinkMovementMethod.getInstance());
        //设置部分文字颜色
        ForegroundColorSpan xieyiColorSpan = new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.red));
        // The color spans use the same ranges as the click spans, so exactly the clickable parts
        // are red.
        spannableString.setSpan(xieyiColorSpan, tongyiText.length(), tongyiText.length() + xieyiText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan zhengceColorSpan = new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.red));
        spannableString.setSpan(zhengceColorSpan, tongyiText.length()+xieyiText.length() + heText.length(), tongyiText.length()+xieyiText.length() + heText.length()+zhengceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        xieyi_tv.setText(spannableString);
    }



    /**
     * @return true 如果协议未勾选，此时抖动提示并弹出协议对话框
     */
    private boolean check() {

        // Returns true to block login; false only when the box is checked.
        if(!checkBox.isChecked()){

            if(isCheckAnim){
                return true;
            }
            // The shake moves xieyiBox 0, +20dp, 0, -20dp, 0 over 250 ms, repeated twice, and
            // clears isCheckAnim when it stops.
            isCheckAnim=true;

            //未勾选提示要求选择 协议控件抖动
            ViewAnimator.animate(xieyiBox)
                    .duration(250)
                    .translationX(0,DensityUtil.dip2px(20),0,-DensityUtil.dip2px(20),0)
                    .repeatCount(2)
                    .interpolator(new LinearInterpolator())
                    .start()
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                           isCheckAnim=false;
                        }
                    });
            // Accepting the dialog only checks the box; the user must tap login again to send the
            // request.
            XieyiDialog.create().show(_mActivity, new XieyiDialog.XieyiCall() {
                @Override
                public void success() {
                    checkBox.setChecked(true);
                }
            });

            return true;
        }
        return false;

    }

    /**
     * xUtils binds clicks on these four ids to this method.
     */
    @Event({R.id.loginBtn,R.id.showPassImg,R.id.yanZhengMaLoginBtn,R.id.wangjimimaBtn})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.loginBtn:
                // The agreement check runs before the phone check, so an unchecked box shakes even
                // when the number is incomplete.
                if(check()){
                    return;
                }
                String phone = phoneEdt.getText().toString().trim();
                if(phone.length()!=11){
                    return;
                }
                String pwd=passEdt.getText().toString().trim();
                loginPass(phone,pwd);

                break;
            case R.id.showPassImg:
                isHidenPwd=!isHidenPwd;
                passEdt.setTransformationMethod(isHidenPwd
                        ? PasswordTransformationMethod.getInstance()
                        : HideReturnsTransformationMethod.getInstance());
                pwdStateImg.setImageResource(isHidenPwd?R.drawable.ic_show_pass:R.drawable.ic_hiden_pass);
                // 保证切换后光标位置在文字的末尾
                passEdt.setSelection(passEdt.getText().toString().trim().length());
                break;
            case R.id.yanZhengMaLoginBtn://验证码登陆
                PhoneLoginFragment phoneLoginFragment = new PhoneLoginFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phone", phoneEdt.getText().toString().trim());
                phoneLoginFragment.setArguments(bundle);
                // startWithPop is used here, while the forget-password branch uses start, so the
                // two flows differ in whether this fragment is popped.
                startWithPop(phoneLoginFragment);

                break;
            case R.id.wangjimimaBtn://忘记密码
                PhoneLoginFragment forgetPwdFragment = new PhoneLoginFragment();
                Bundle forgetArgs = new Bundle();
                // The same PhoneLoginFragment class serves this flow, set apart only by the "type"
                // argument.
                forgetArgs.putString("type", "forget");
                forgetArgs.putString("phone", phoneEdt.getText().toString().trim());
                forgetPwdFragment.setArguments(forgetArgs);
                start(forgetPwdFragment);
                break;
        }
    }



    private void loginPass(String phone,String pass){
        // Each callback calls stopLoading, except the success path that returns early when the
        // fragment is no longer added.
        startLoading();
        HashMap<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("mobile",phone);
        // Only the MD5 digest of the trimmed password is sent, under the key "password".
        paramsMap.put("password", MD5.md5(pass));

        postRequest("/api/loginV2/loginByPhone", paramsMap,new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // The response may arrive after the user left this screen; UI work and pops are
                // skipped then.
                if(!PassLoginFragment.this.isAdded() || PassLoginFragment.this.isDetached()){
                    return;
                }
                stopLoading();
                //判断操作是否成功，
                if(pojo.code==1){
                    hideKeyboard();
                    EventBus.getDefault().post("loginSuccess");
                    // A PhoneLoginFragment found in the stack is popped as well, then this
                    // fragment.
                    PhoneLoginFragment phoneLoginFragment=findFragment(PhoneLoginFragment.class);
                    if(phoneLoginFragment!=null){
                        phoneLoginFragment.pop();
                    }
                    pop();

                }else if(pojo.code==-7){//黑名单
                    // The message is stored in Constants.blackMessage before "black_user" is
                    // posted, so receivers can read it; popTo with false keeps BigFragment itself.
                    Constants.blackMessage=pojo.data.toString();
                    popTo(BigFragment.class,false);
                    EventBus.getDefault().post("black_user");
                } else{
                    try {
                        // Any other code shows the raw code and message in a long toast on the
                        // application context.
                        Toast.makeText(App.getInstance(), "code:"+pojo.code+ "  msg:"+pojo.msg, Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                    }
                }

            }

            @Override
            public void onError(Throwable ex) {
                // A failed request only hides the loading state; the user sees no message.
                stopLoading();
            }
        });
    }


    //语言背景动画
    private void langBgTransAnim(){
        // y is 1061dp in pixels. Phase one moves both images from 0 to -y over 100 s; phase two
        // moves img1 from y to 0 and img2 from -y to -2y; when img1's phase two ends, the whole
        // cycle restarts.
        int y= DensityUtil.dip2px(1061);
        langTranslateAnimator = ViewAnimator.animate(img1,img2)
                .interpolator(new LinearInterpolator())
                .duration(100000)
                .translationY(0,-y)
                .start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        if(langAnimCancelled){
                            return;
                        }
                        langTranslateAnimator = ViewAnimator.animate(img1)
                                .interpolator(new LinearInterpolator())
                                .duration(100000)
                                .translationY(y,0)
                                .start()
                                .onStop(new AnimationListener.Stop() {
                                    @Override
                                    public void onStop() {
                                        if(!langAnimCancelled){
                                            langBgTransAnim();
                                        }
                                    }
                                });
                        // img2's second phase has no onStop, so only img1's animator drives the
                        // restart; this reference exists only for cancelling.
                        langTranslateAnimator2 = ViewAnimator.animate(img2)
                                .interpolator(new LinearInterpolator())
                                .duration(100000)
                                .translationY(-y,-y*2)
                                .start();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The flag is set before cancelling so that any onStop callbacks fired by the cancel do
        // not start another phase.
        langAnimCancelled=true;
        if(langTranslateAnimator!=null){
            langTranslateAnimator.cancel();
        }
        if(langTranslateAnimator2!=null){
            langTranslateAnimator2.cancel();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The translucent white status bar applies only while this screen is visible; onInvisible
        // restores it through initAndResetStatusBar.
        statusTranslutWhite();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        initAndResetStatusBar();
    }
}

/*
 * Drives a phone-number sign-in screen where the mode string type (login, loginPass, forget, bind,
 * registerBindPhone, set_password) sets the title, the visible controls and the server endpoint.
 * An 11-character number enables the main button. In login mode that button reveals the method
 * buttons, in loginPass mode it posts an MD5 of the password, and otherwise it opens a
 * CaptchaDialog whose token goes to sendCode. A successful send switches setPhoneState to the
 * code-entry layout and starts a 60-second countdown. A complete code in codeEdt calls loginPhone,
 * which pops the fragment, opens SetPassFragment or shows the error. Most actions first pass
 * check(), which blocks until the agreement checkbox is ticked.
 */
package com.dorvidor.sinzar.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorvidor.base.FontCache;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.config.LoginConfig;
import com.dorvidor.sinzar.databinding.FragemntPhoneLoginBinding;
import com.dorvidor.sinzar.dialog.XieyiDialog;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.view.CaptchaDialog;
import com.dorvidor.sinzar.view.CodeEditText;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.MD5;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class PhoneLoginFragment extends BaseFragment {

    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.xieyi_tv)
    TextView xieyi_tv;
    @ViewInject(R.id.phoneEdt)
    EditText phoneEdt;
    @ViewInject(R.id.codeEdt)
    CodeEditText codeEdt;
    @ViewInject(R.id.codeTimeTv)
    TextView codeTimeTv;
    @ViewInject(R.id.timeTextTv)
    TextView timeTextTv;
    @ViewInject(R.id.codeBtn)
    View codeBtn;
    @ViewInject(R.id.btnPassLogin)
    View btnPassLogin;

    @ViewInject(R.id.btnWangji)
    View btnWangji;
    @ViewInject(R.id.editLine)
    View editLine;
    @ViewInject(R.id.btnOk)
    View loginBtn;
    @ViewInject(R.id.img1)
    View img1;
    @ViewInject(R.id.btnTv)
    TextView btnTv;
    @ViewInject(R.id.checkBox)
    CheckBox checkBox;
    @ViewInject(R.id.otherLyt)
    View otherLyt;
    @ViewInject(R.id.xieyiBox)
    View xieyiBox;
    @ViewInject(R.id.img2)
    View img2;

    //#############第二种样式
    @ViewInject(R.id.btnCodeOk)
    View btnCodeOk;

    /**
     * Created in initView from the already inflated root, so it must not be read before initView.
     */
    private FragemntPhoneLoginBinding self;
    /**
     * Holds the current stage of the background loop so onDestroyView can cancel it.
     */
    private ViewAnimator langTranslateAnimator;
    /**
     * Read at the start of every loop cycle and in its stop callback; setting it ends the chain
     * after the running stage.
     */
    private boolean bgAnimStopped;

    /**
     * Set in onCreate, before initView reads getEnabled() and getDefaultLogin() from it.
     */
    private LoginConfig loginConfig;

    public PhoneLoginFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        loginConfig = App.instance.loginConfig;
    }

    /**
     * 60,000 ms. Field initializers run in textual order, so this is already set when codeTimer is
     * built further down.
     */
    int codeNum = 1000 * 60;
    /**
     * True from a successful send until the countdown ends or stopTimer runs; while true, a
     * further send request is ignored.
     */
    boolean isSendCode = false;
    /**
     * Keeps the watcher from setting the typeface again on every keystroke once the text is
     * non-empty.
     */
    boolean phoneEdtSetFont = false;
    boolean passEdtSetFont = false;

    boolean loginEnable = true;
    /**
     * Picks the layout in setPhoneState, the sms type in sendCode, and the endpoint and follow-up
     * in loginPhone.
     */
    private String type = "login";//login,forget,bind,loginPass,registerBindPhone,set_password
    /**
     * Sent as "id" only when type is registerBindPhone.
     */
    private String registerID;

    /**
     * When set, the field shows a masked number and the real one is read from the "phone"
     * argument; the first edit clears both.
     */
    private boolean fromQuickLogin = false;

    @Override
    protected void initView(View view) {
        // Binds to the root view the base fragment already inflated, then exposes loginConfig to
        // the layout bindings.
        self = DataBindingUtil.bind(view);
        self.setConfig(loginConfig);

        if (loginConfig.getEnabled().getWechat()) {
            View wechat = view.findViewById(R.id.wechatBox);
            if (wechat != null) {
                ViewAnimator.animate(wechat).alpha(0, 1).duration(200).start();
            }
        }

        // All three arguments default when missing, so only the argument bundle itself must be
        // present.
        type = getArguments().getString("type", "login");
        String showPhone = getArguments().getString("phone", "");
        fromQuickLogin = getArguments().getBoolean("from_quick_login");
        if (!fromQuickLogin) {
            phoneEdt.setText(showPhone);
        } else {
            // Masks the middle digits, e.g. "12345678901" becomes "123" + "****" + "8901". A
            // number shorter than 11 characters makes substring throw, and the field keeps its
            // previous text.
            try {
                phoneEdt.setText(showPhone.substring(0, 3) + "****" + showPhone.substring(7, 11));
            } catch (Exception err) {
            }
        }
        // A preset number gets the same font and 22sp size the watcher uses for non-empty text,
        // and the flag stops the watcher from switching it again.
        if (showPhone.length() > 0) {
            phoneEdtSetFont = true;//已经使用san字体
            phoneEdt.setTypeface(FontCache.getInstance().getTypeface("fonts/" + getResources().getString(R.string.font_name_san), _mActivity));
            phoneEdt.setTextSize(22);
        }


        //导航栏的高度
        int navHeight = ImmersionBar.getNavigationBarHeight(_mActivity);
        // With a navigation bar present, the bottom margin of otherLyt is the raw screen height
        // minus the real screen height minus the status bar height.
        if (navHeight > 0) {//当显示导航条时，设置高度偏移量
            int canUseHeight = getRawScreenHeight() - getRealScreenHeight() - ImmersionBar.getStatusBarHeight(_mActivity);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) otherLyt.getLayoutParams();
            layoutParams.bottomMargin = canUseHeight;
            otherLyt.setLayoutParams(layoutParams);
        }


        registerID = getArguments().getString("registerId", "");

        // Switched before setPhoneState so the first layout already shows the password field when
        // the config default is "password"; any other default leaves type unchanged.
        if (fromQuickLogin) {
            String defaultLogin = loginConfig.getDefaultLogin();
            switch (defaultLogin) {
                case "password"://密码
                    type = "loginPass";
                    break;
            }
        }
        setPhoneState(true);

        btnStatus();
        // Typing toggles between the empty-state font at 14sp and the number font at 22sp, moves
        // focus to codeEdt at 11 characters, and re-evaluates the login button each time.
        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                String phone = phoneEdt.getText().toString().trim();
                if (phone.length() == 0) {
                    phoneEdtSetFont = false;
                    phoneEdt.setTypeface(FontCache.getInstance().getTypeface("fonts/" + getResources().getString(R.string.font_name_alkatip_basma), _mActivity));
                    phoneEdt.setTextSize(14);
                } else {
                    if (!phoneEdtSetFont) {
                        phoneEdtSetFont = true;//已经使用san字体
                        phoneEdt.setTypeface(FontCache.getInstance().getTypeface("fonts/" + getResources().getString(R.string.font_name_san), _mActivity));
                        phoneEdt.setTextSize(22);
                    }
                }
                if (phone.length() == 11) {
                    codeEdt.setFocusable(true);
                    codeEdt.setFocusableInTouchMode(true);
                    codeEdt.requestFocus();
                }
                btnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit in quick-login mode wipes the masked text and clears the flag, so later
                // reads take phoneEdt instead of the "phone" argument.
                if (fromQuickLogin) {
                    if (phoneEdt.getText() != null) {
                        phoneEdt.getText().clear();
                    }
                    fromQuickLogin = false;
                }
            }
        });
        // Same font switching as the phone field, applied to the password field.
        self.passEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                String pass = self.passEdt.getText().toString().trim();
                if (pass.length() == 0) {
                    passEdtSetFont = false;
                    self.passEdt.setTypeface(FontCache.getInstance().getTypeface("fonts/" + getResources().getString(R.string.font_name_alkatip_basma), _mActivity));
                    self.passEdt.setTextSize(14);
                } else {
                    if (!passEdtSetFont) {
                        passEdtSetFont = true;//已经使用san字体
                        self.passEdt.setTypeface(FontCache.getInstance().getTypeface("fonts/" + getResources().getString(R.string.font_name_san), _mActivity));
                        self.passEdt.setTextSize(22);
                    }
                }
                if (pass.length() == 11) {
                    self.passEdt.setFocusable(true);
                    self.passEdt.setFocusableInTouchMode(true);
                    self.passEdt.requestFocus();
                }
                btnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A full-length code logs in at once, using the argument number in quick-login mode
        // because the field only holds the masked text. A shorter code resets the title from any
        // earlier red error.
        codeEdt.setOnTextFinishListener((text, length) -> {
            if (text.length() == length) {
                loginPhone(!fromQuickLogin ? phoneEdt.getText().toString().trim() : showPhone, text.toString());
            } else {
                codeState(true, "");
            }
        });

        xieyi();

        initData();

        // The box is ticked first so the simulated click passes check() without opening the
        // agreement dialog. The "password" branch runs the btnPassLogin handler, which lays out
        // the password form again; "sms" goes straight to the captcha and code send.
        if (fromQuickLogin) {
            checkBox.setChecked(true);
            String defaultLogin = loginConfig.getDefaultLogin();
            switch (defaultLogin) {
                case "password"://密码
                    type = "loginPass";
                    btnPassLogin.performClick();
                    break;
                case "sms"://短信
                    codeBtn.performClick();
                    break;
            }
        }
    }

    /**
     * 验证码 错误信息
     *
     * @param valid   true,短信代码
     * @param errorMsg
     */
    private void codeState(boolean valid, String errorMsg) {
        // valid true shows the white enter_code title and white code digits; false paints both red
        // and puts errorMsg in the title. Callers pass (true, "") to clear a shown error.
        titleTv.setTextColor(valid ? Color.WHITE : Color.RED);
        codeEdt.setmTextColor(valid ? Color.WHITE : Color.RED);
        String title = LangManager.getString(R.string.enter_code);
        titleTv.setText(valid ? title : errorMsg);
    }

    @Event({R.id.btnOk, R.id.btnCodeOk, R.id.left_img, R.id.shikanBtn, R.id.codeBtn, R.id.btnPassLogin, R.id.btnWangji, R.id.qqBox, R.id.wechatBox, R.id.guoyuBox, R.id.douYinBox, R.id.userBox})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.codeBtn:
            case R.id.btnCodeOk:
                if (check(() -> {
                    // The callback clicks btnCodeOk, which re-enters this case after the box is
                    // ticked.
                    self.btnCodeOk.performClick();
                }))
                    return;

                String codePhone = phoneEdt.getText().toString().trim();
                if (fromQuickLogin) {
                    // In quick-login mode the field holds the masked text, so the real number
                    // comes from the arguments.
                    codePhone = getArguments().getString("phone");
                }
                if (codePhone.length() != 11) {
                    return;
                }
                // A countdown is running, so another code is not requested until it finishes or
                // stopTimer runs.
                if (isSendCode) return;
                showCaptcha(codePhone);
                break;
            case R.id.btnOk://点击登录
                if (check(() -> {
                    loginBtn.performClick();
                }))
                    return;

                String phone = phoneEdt.getText().toString().trim();
                if (fromQuickLogin) {
                    phone = getArguments().getString("phone");
                }
                if (phone.length() != 11) {
                    return;
                }
                // login mode does not authenticate here; it swaps btnOk for btnsBox, hiding any
                // method the config disables. The user then picks password or sms.
                if (type.equals("login")) {
                    //显示登录方式按钮
                    if (!loginConfig.getEnabled().getPassword()) {//密码登录
                        btnPassLogin.setVisibility(View.GONE);
                    }
                    if (!loginConfig.getEnabled().getSms()) {//短信登录
                        btnCodeOk.setVisibility(View.GONE);
                    }
                    self.btnsBox.setVisibility(View.VISIBLE);
                    self.btnOk.setVisibility(View.GONE);
                } else if (type.equals("loginPass")) {//密码登录
                    String pass = self.passEdt.getText().toString().trim();
                    // Passwords of four characters or fewer are ignored with no message.
                    if (pass.length() > 4) {
                        loginPass(phone, pass);
                    }
                } else {//短信验证码
                    // Every other type (forget, bind, registerBindPhone, set_password) requests a
                    // code through the captcha.
                    showCaptcha(phone);
                }
                break;
            case R.id.btnPassLogin:
                // Changing type before setPhoneState is what makes it show passEdt and the forget
                // button.
                type = "loginPass";
                setPhoneState(true);
                break;
            case R.id.btnWangji:
                // The new screen runs its own countdown, so this one is stopped first. It gets
                // type forget and whatever is in the phone field.
                stopTimer();
                PhoneLoginFragment phoneLoginFragment = new PhoneLoginFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "forget");
                bundle.putString("phone", phoneEdt.getText().toString().trim());
                phoneLoginFragment.setArguments(bundle);
                start(phoneLoginFragment);
                break;
            case R.id.qqBox:
                // Each third-party entry pops this screen and posts a string event; the posting
                // code outside this screen starts that login.
                if (check(() -> {
                    pop();
                    EventBus.getDefault().post("loginQQ");
                }))
                    return;

                pop();
                EventBus.getDefault().post("loginQQ");
                break;
            case R.id.wechatBox:
                if (check(() -> {
                    pop();
                    EventBus.getDefault().post("loginWechat");
                }))
                    return;

                pop();
                EventBus.getDefault().post("loginWechat");
                break;
            // Here the event is posted before pop(), in both the callback and the direct path.
            case R.id.douYinBox:
                if (check(() -> {
                    EventBus.getDefault().post("loginDouyin");
                    pop();
                }))
                    return;

                EventBus.getDefault().post("loginDouyin");
                pop();
                break;
            case R.id.guoyuBox:
                if (check(() -> {
                    pop();
                    EventBus.getDefault().post("loginGuoyu");
                }))
                    return;

                pop();
                EventBus.getDefault().post("loginGuoyu");
                break;
            // Password-account login skips the agreement check.
            case R.id.userBox:
                pop();
                EventBus.getDefault().post("passLogin");
                break;
            case R.id.left_img:
                // Same back logic as onBackPressedSupport: password mode returns to the method
                // buttons, code entry returns to the phone layout and stops the countdown, and
                // otherwise the screen pops.
                if (type.equals("loginPass")) {
                    type = "login";
                    setPhoneState(true);

                    self.btnsBox.setVisibility(View.VISIBLE);
                    self.btnOk.setVisibility(View.GONE);
                } else {
                    if (!isPhone) {
                        setPhoneState(true);
                        stopTimer();
                    } else {
                        pop();
                    }
                }
                break;
            case R.id.shikanBtn:
                pop();
                break;
        }

    }

    /**
     * 账号密码登录
     *
     * @param phone
     * @param pass
     */
    private void loginPass(String phone, String pass) {
        // The password is sent only as an MD5 hex digest. Code 1 closes the screen and posts
        // "loginSuccess". Code -7 stores pojo.data as text in Constants.blackMessage, pops back to
        // BigFragment while keeping it, and posts "black_user". Any other code toasts the code and
        // message.
        startLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", MD5.md5(pass));
        postRequest("/api/loginV2/loginByPhone", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // A reply that arrives after the fragment is removed is dropped, including its
                // stopLoading call.
                if (isAdded() && !isDetached()) {
                    stopLoading();
                    if (pojo.code == 1) {
                        hideKeyboard();
                        pop();
                        EventBus.getDefault().post("loginSuccess");
                    } else if (pojo.code == -7) {
                        Constants.blackMessage = pojo.data.toString();
                        popTo(BigFragment.class, false);
                        EventBus.getDefault().post("black_user");
                    } else {
                        try {
                            Toast.makeText(App.getInstance(), "code:" + pojo.code + "  msg:" + pojo.msg, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                    }

                }
            }

            @Override
            public void onError(Throwable err) {
                stopLoading();
            }
        });
    }

    private CaptchaDialog captchaDialog;

    /**
     * A dialog that is still open is reused. The dismiss listener nulls the field, so the next
     * call builds a fresh one. Loading starts when the captcha passes and is stopped in sendCode's
     * callbacks.
     */
    private void showCaptcha(String codePhone) {
        if (captchaDialog == null) {
            captchaDialog = new CaptchaDialog(getContext());
        }
        captchaDialog.setOnDismissListener(dialog -> captchaDialog = null);
        captchaDialog.setOnCodeListener(new CaptchaDialog.CodeListener() {
            @Override
            public void codeOK(String token, String pointJson) {
                startLoading();
                sendCode(codePhone, token, pointJson);
            }
        });
        captchaDialog.show();
    }

    /**
     * true is the phone or password entry layout, false is the code entry layout.
     */
    boolean isPhone = true;

    /**
     * 设置当前布局状态
     *
     * @param b true，手机状态
     */
    private void setPhoneState(boolean b) {
        // The phone widgets and the code widgets are exclusive. passEdt and btnsBox are always
        // hidden first, and only loginPass shows passEdt again. Callers that need btnsBox must
        // show it after this call.
        isPhone = b;
        phoneEdt.setVisibility(isPhone ? View.VISIBLE : View.GONE);
        editLine.setVisibility(isPhone ? View.VISIBLE : View.GONE);
        loginBtn.setVisibility(isPhone ? View.VISIBLE : View.GONE);
        codeEdt.setVisibility(isPhone ? View.GONE : View.VISIBLE);
        codeBtn.setVisibility(isPhone ? View.GONE : View.VISIBLE);

        self.passEdt.setVisibility(View.GONE);
        self.btnsBox.setVisibility(View.GONE);
        if (isPhone) {

            if (type.equals("login")) {
                titleTv.setTextColor(Color.WHITE);
                otherLyt.setVisibility(View.VISIBLE);
                btnWangji.setVisibility(View.GONE);
                xieyiBox.setVisibility(View.VISIBLE);
                titleTv.setText(LangManager.getString(R.string.enter_login_phone));
            } else if (type.equals("loginPass")) {
                titleTv.setTextColor(Color.WHITE);
                otherLyt.setVisibility(View.VISIBLE);
                btnWangji.setVisibility(View.VISIBLE);
                xieyiBox.setVisibility(View.VISIBLE);
                titleTv.setText(LangManager.getString(R.string.qingshuru_mima));
                self.phoneEdt.setVisibility(View.GONE);
                self.passEdt.setVisibility(View.VISIBLE);
                loginBtn.setVisibility(View.VISIBLE);
            } else if (type.equals("forget")) {
                titleTv.setTextColor(Color.WHITE);
                checkBox.setChecked(true);
                xieyiBox.setVisibility(View.GONE);
                titleTv.setText(LangManager.getString(R.string.wangji_mima_phone));
                otherLyt.setVisibility(View.GONE);
                btnWangji.setVisibility(View.GONE);
            } else if (type.equals("bind")) {
                titleTv.setTextColor(Color.WHITE);
                checkBox.setChecked(true);
                xieyiBox.setVisibility(View.GONE);
                titleTv.setText(LangManager.getString(R.string.change_bind));
                otherLyt.setVisibility(View.GONE);
                btnWangji.setVisibility(View.GONE);
            } else if (type.equals("registerBindPhone")) {
                titleTv.setTextColor(Color.WHITE);
                checkBox.setChecked(true);
                xieyiBox.setVisibility(View.GONE);
                titleTv.setText(LangManager.getString(R.string.bindPhoneMsg));
                otherLyt.setVisibility(View.GONE);
                btnWangji.setVisibility(View.GONE);
            } else if (type.equals("set_password")) {
                titleTv.setTextColor(Color.WHITE);
                checkBox.setChecked(true);
                xieyiBox.setVisibility(View.GONE);
                // Refilling the field fires the phone watcher, which updates the font and the
                // button state.
                String phone = getArguments().getString("phone");
                phoneEdt.setText(phone);
                titleTv.setText(LangManager.getString(R.string.set_new_pass));
                otherLyt.setVisibility(View.GONE);
                btnWangji.setVisibility(View.GONE);
            }
        } else {//是否输入验证码
            titleTv.setTextColor(Color.WHITE);
            otherLyt.setVisibility(View.GONE);
            btnWangji.setVisibility(View.GONE);
            xieyiBox.setVisibility(View.GONE);
            titleTv.setText(LangManager.getString(R.string.enter_code));
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode(String mobile, String token, String tourl) {
        // registerBindPhone is sent as "bind"; every other type is sent as it stands. On code 1
        // the captcha closes, the layout switches to code entry, the countdown starts and the
        // keyboard opens on codeEdt. On another code the countdown is reset and the server message
        // is toasted. A transport error only clears loading and the send lock.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type.equals("registerBindPhone") ? "bind" : type);
        params.put("mobile", mobile);
        params.put("token", token);
        params.put("pointJson", tourl);
        postRequest("/api/loginV2/sendSmsV2", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                if (isAdded() && !isDetached()) {
                    stopLoading();
                    if (pojo.code == 1) {
                        if (captchaDialog != null && captchaDialog.isShowing()) {
                            captchaDialog.dismiss();
                        }

                        isSendCode = true;
                        setPhoneState(false);
                        startTimer();
                        showSoftInput(self.codeEdt);
                        //发送成功
                    } else {
                        stopTimer();
                        UIHelper.showToast(_mActivity, pojo.msg + "");
                    }
                }
            }

            @Override
            public void onError(Throwable err) {
                stopLoading();
                isSendCode = false;
            }
        });
    }

    /**
     * The endpoint comes from type: login, bind and registerBindPhone each have their own, and
     * every other type, forget included, uses the sms check. On code 1, login and
     * registerBindPhone post "loginSuccess" and pop. bind stores the new number on the cached user
     * and returns RESULT_OK. The rest open SetPassFragment with the phone and the verified code.
     * Other codes show the message in red via codeState.
     */
    private void loginPhone(String mobile, String code) {
        startLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        String url;
        if (type.equals("login")) {//普通登录
            url = "/api/loginV2/smsLogin";
        } else if (type.equals("bind")) {//修改绑定手机
            url = "/api/UserCenter/changeBindMobile";
        } else if (type.equals("registerBindPhone")) {//注册绑定手机
            params.put("id", registerID);
            params.put("mobile_type", "sms");
            url = "api/LoginV2/bindMobileAndRegister";
        } else {//忘记密码
            url = "/api/loginV2/checkSms";
        }

        postRequest(url, params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                if (isAdded() && !isDetached()) {
                    stopLoading();
                    MyLogger.printJson(pojo.data.toString());
                    if (pojo.code == 1) {
                        hideKeyboard();
                        if (type.equals("login")) {
                            pop();
                            EventBus.getDefault().post("loginSuccess");
                        } else if (type.equals("bind")) {
                            App.getInstance().getUser_2().mobile = mobile;
                            setFragmentResult(RESULT_OK, new Bundle());
                            pop();
                        } else if (type.equals("registerBindPhone")) {
                            pop();
                            EventBus.getDefault().post("loginSuccess");
                        } else {
                            SetPassFragment setPassFragment = new SetPassFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "forget");
                            bundle.putString("phone", mobile);
                            bundle.putString("code", code);
                            setPassFragment.setArguments(bundle);
                            start(setPassFragment);
                        }
                    } else {
                        codeState(false, pojo.msg);
                    }
                }
            }

            @Override
            public void onError(Throwable err) {
                stopLoading();
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press, so the screen stays and only the layout steps
        // back.
        if (type.equals("loginPass")) {
            type = "login";
            setPhoneState(true);

            self.btnsBox.setVisibility(View.VISIBLE);
            self.btnOk.setVisibility(View.GONE);
            return true;
        }
        if (!isPhone) {
            stopTimer();
            setPhoneState(true);

            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so it is called by hand to hide the countdown
     * and show the resend text. Exceptions are swallowed.
     */
    private void stopTimer() {
        try {
            isSendCode = false;
            codeTimer.cancel();
            codeTimer.onFinish();
        } catch (Exception err) {
        }
    }

    /**
     * The same CountDownTimer instance is restarted on each send.
     */
    private void startTimer() {
        codeEdt.setFocusable(true);
        codeEdt.setFocusableInTouchMode(true);
        codeEdt.requestFocus();
        isSendCode = true;
        codeTimeTv.setVisibility(View.VISIBLE);
        codeTimer.start();
    }

    //共60秒
    CountDownTimer codeTimer = new CountDownTimer(codeNum, 1000) {
        // Shows whole seconds left, e.g. 45,300 ms left gives "(45)".
        @Override
        public void onTick(long millisUntilFinished) {
            codeTimeTv.setText("(" + (millisUntilFinished / 1000) + ")");
        }

        // Also runs from stopTimer. Clearing isSendCode here releases the send lock.
        @Override
        public void onFinish() {
            codeTimeTv.setText("");
            codeTimeTv.setVisibility(View.GONE);
            timeTextTv.setText(LangManager.getString(R.string.chongxin_fasong));
            isSendCode = false;
        }
    };


    /**
     * The distance is dip2px(1061), since scale is 1. The first stage moves img1 and img2 together
     * from 0 to -distance over 100,000 ms at constant speed. When it stops, img1 runs from
     * distance to 0 while img2 runs from -distance to -2·distance, and img1's stop starts this
     * method again. That gives an endless loop until bgAnimStopped is set.
     */
    private void langBgTransAnim() {
        if (bgAnimStopped) return;
        int scale = 1;
        int distanceDP = 1061 / scale;
        int distance = DensityUtil.dip2px(distanceDP);//距离，用于动画
        int duration = 100000;//动画时间
        langTranslateAnimator = ViewAnimator.animate(img1, img2)
                .interpolator(new LinearInterpolator())
                .duration(duration)
                .translationY(0, -distance)
                .start()
                .onStop(() -> {
                    if (bgAnimStopped) return;
                    langTranslateAnimator = ViewAnimator.animate(img1).interpolator(new LinearInterpolator()).duration(duration).translationY(distance, 0).start().onStop(() -> langBgTransAnim());
                    ViewAnimator.animate(img2).interpolator(new LinearInterpolator()).duration(duration).translationY(-distance, -distance * 2).start();
                });
    }

    @Override
    public void onDestroyView() {
        // A LoginFragmentWithRecently found in the stack is popped together with this view.
        LoginFragmentWithRecently syncLoginFragment = findFragment(LoginFragmentWithRecently.class);
        if (syncLoginFragment != null) {
            syncLoginFragment.pop();
        }
        super.onDestroyView();
        stopTimer();
        // Set before cancel so any stop callback that runs returns without starting a new cycle.
        bgAnimStopped = true;
        if (langTranslateAnimator != null) {
            langTranslateAnimator.cancel();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The bar setup is applied again each time the screen becomes visible, since other screens
        // may change it.
        initImmersionBar();
    }

    private void initImmersionBar() {
        // Transparent status and navigation bars, full screen with the bars shown, and light
        // status-bar text.
        ImmersionBar.with(PhoneLoginFragment.this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .fullScreen(true)
                .navigationBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Hands the status bar back to the base fragment's setup when the screen is hidden.
        initAndResetStatusBar();
    }

    @Override
    protected void initData() {
        // Called at the end of initView; clears the stop flag so the background loop can start.
        bgAnimStopped = false;
        langBgTransAnim();
    }

    //检测手机或验证码，以显示登录按钮状态
    private void btnStatus() {
        // The button is enabled in the phone layout when the number has exactly 11 characters, and
        // in the code layout when any code is typed. Otherwise it is disabled and grey. In
        // quick-login mode the argument number is checked instead of the masked field.
        String phone = phoneEdt.getText().toString().trim();
        if (fromQuickLogin) {
            phone = getArguments().getString("phone");
        }
        String code = codeEdt.getText().toString().trim();

        if (isPhone && phone.length() == 11) {
            loginEnable = true;
            loginBtn.setEnabled(true);
            loginBtn.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.orange_FB501E));
        } else if (!isPhone && code.length() > 0) {
            loginEnable = true;
            loginBtn.setEnabled(true);
            loginBtn.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.orange_FB501E));
        } else {
            loginEnable = false;
            loginBtn.setEnabled(false);
            loginBtn.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.gray_9899A5));
        }
    }

    private void xieyi() {
        //############协议变色
        String tongyi = LangManager.getString(R.string.tongyi);
        // The sentence is the five strings joined in order. Only the second and fourth pieces are
        // linked and red. For example, piece lengths 2, 4, 1 and 4 give spans [2, 6) and [7, 11).
        String xieyi = LangManager.getString(R.string.fuwuxieyi);
        String he = LangManager.getString(R.string.he);
        String zhengci = LangManager.getString(R.string.yincizhengce);
        String guan = LangManager.getString(R.string.ga_koxunldum);
        SpannableString spannableString = new SpannableString(tongyi + xieyi + he + zhengci + guan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            // Opens ShowFragAct with type "xieyi" for the first link; the second link passes
            // "zhengci".
            @Override
            public void onClick(View view) {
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
        try {
            spannableString.setSpan(clickableSpan, tongyi.length(), tongyi.length() + xieyi.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception err) {
        }
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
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
        spannableString.setSpan(clickableSpan1, tongyi.length() + xieyi.length() + he.length(), tongyi.length() + xieyi.length() + he.length() + zhengci.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        xieyi_tv.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.red)), tongyi.length(), tongyi.length() + xieyi.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.red)), tongyi.length() + xieyi.length() + he.length(), tongyi.length() + xieyi.length() + he.length() + zhengci.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        xieyi_tv.setText(spannableString);
    }

    /**
     * True while the shake runs, so repeated taps neither restart it nor open another dialog.
     */
    boolean isCheckAnim = false;

    /**
     * Returns true when the caller must stop because the agreement box is unticked. It shakes
     * xieyiBox 20dp each way for 250 ms with two repeats, and opens XieyiDialog. Accepting ticks
     * the box and runs call, which repeats the blocked action. Returns false when the box is
     * already ticked.
     */
    private boolean check(XieyiDialog.XieyiCall call) {
        if (!checkBox.isChecked()) {
            if (isCheckAnim) {
                return true;
            }
            isCheckAnim = true;
            ViewAnimator.animate(xieyiBox).duration(250).translationX(0, DensityUtil.dip2px(20), 0, -DensityUtil.dip2px(20), 0).repeatCount(2).interpolator(new LinearInterpolator()).start().onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    isCheckAnim = false;
                }
            });
            XieyiDialog.create().show(_mActivity,() -> {
                checkBox.setChecked(true);
                if (call != null) {
                    call.success();
                }
            });
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_phone_login;
    }
}

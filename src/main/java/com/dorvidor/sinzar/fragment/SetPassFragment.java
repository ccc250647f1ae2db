/*
 * Takes a password typed twice and enables the submit button only while both trimmed fields hold
 * at least six characters. On submit it sends the Base64-encoded password to one of two endpoints,
 * chosen by the "type" argument. initView reads the fragment arguments, installs text watchers
 * that swap each field's font and size and re-run btnStatus, then starts an endless vertical
 * scroll of two background images. onDestroyView raises a flag and cancels every animator so that
 * loop ends. The server's reply code decides between popping back to BigFragment with an EventBus
 * message and showing the code and message in a toast.
 */
package com.dorvidor.sinzar.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dorvidor.base.FontCache;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SetPassFragment extends BaseFragment {

    @ViewInject(R.id.img1)
    View img1;
    @ViewInject(R.id.img2)
    View img2;

    @ViewInject(R.id.loginBtn)
    View loginBtn;
    @ViewInject(R.id.passEdt)
    EditText passEdt;
    @ViewInject(R.id.rePassEdt)
    EditText rePassEdt;

    @ViewInject(R.id.showPassImg1)
    ImageView showPassImg1;
    @ViewInject(R.id.showPassImg)
    ImageView pwdStateImg;

    /**
     * phoneEdtSetFont tracks rePassEdt's font state. loginEnable starts true so that the first
     * btnStatus call, with empty fields, really disables and greys the button.
     */
    boolean phoneEdtSetFont = false, passEdtSetFont = false, isHidenPwd = true, isHidenPwd1 = true, loginEnable = true;
    private ViewAnimator langTranslateAnimator, img1Animator, img2Animator;
    /**
     * Checked in every stop callback of the background scroll; once true, no new animation leg is
     * started.
     */
    private boolean bgAnimStopped;
    /**
     * Filled from the arguments in initView; code and phone are sent only on the forgetPassword
     * path.
     */
    private String code, phone, type;

    @Override
    protected int getLayoutId() {
        return R.layout.set_pass_fragment;
    }

    @Override
    protected void initView(View rootView) {
        // Any type other than "setPass", including this default, later selects the forgetPassword
        // endpoint.
        type = getArguments().getString("type", "forget");
        code = getArguments().getString("code");
        phone = getArguments().getString("phone");
        // Runs before any typing, so the button is disabled and grey while both fields are empty.
        btnStatus();
        boolean isRtl = LangManager.getInstance().isRtl();
        rePassEdt.setGravity(Gravity.CENTER_VERTICAL | (isRtl ? Gravity.RIGHT : Gravity.LEFT));
        passEdt.setGravity(Gravity.CENTER_VERTICAL | (isRtl ? Gravity.RIGHT : Gravity.LEFT));
        rePassEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // This local holds the re-entered password text, not the phone field.
                String phone = rePassEdt.getText().toString().trim();
                // An empty field gets the 14sp font; the first non-empty character switches to the
                // 22sp font. The flag keeps later keystrokes from reapplying the same typeface.
                if (phone.length() == 0) {
                    phoneEdtSetFont = false;
                    rePassEdt.setTypeface(FontCache.getInstance().getTypeface("fonts/" + getResources().getString(R.string.font_name_alkatip_basma), _mActivity));
                    rePassEdt.setTextSize(14);
                } else if (!phoneEdtSetFont) {
                    phoneEdtSetFont = true;
                    rePassEdt.setTypeface(FontCache.getInstance().getTypeface("fonts/" + getResources().getString(R.string.font_name_san), _mActivity));
                    rePassEdt.setTextSize(22);
                }
                // Exactly 11 trimmed characters in this field moves focus to passEdt, but not
                // while the user is typing in this field.
                if (phone.length() == 11 && !rePassEdt.hasFocus()) {
                    passEdt.setFocusable(true);
                    passEdt.setFocusableInTouchMode(true);
                    passEdt.requestFocus();
                }


                // Either field changing can cross the six-character threshold, so both watchers
                // re-check the button.
                btnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                String pass = passEdt.getText().toString().trim();
                if (pass.length() == 0) {
                    passEdtSetFont = false;
                    passEdt.setTypeface(FontCache.getInstance().getTypeface("fonts/" + getResources().getString(R.string.font_name_alkatip_basma), _mActivity));
                    passEdt.setTextSize(14);
                } else if (!passEdtSetFont) {
                    passEdtSetFont = true;
                    passEdt.setTypeface(FontCache.getInstance().getTypeface("fonts/" + getResources().getString(R.string.font_name_san), _mActivity));
                    passEdt.setTextSize(22);
                }
                btnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Starts the background animation only after the watchers are in place.
        initData();
    }

    @Override
    protected void initData() {
        // Cleared again because onDestroyView leaves it true, and a recreated view must be able to
        // scroll.
        bgAnimStopped = false;
        langBgTransAnim();
    }

    // Scrolls the two background images endlessly, restarting itself when a cycle ends
    private void langBgTransAnim() {
        // The offset is 1061dp in pixels and every leg lasts 100 s. The first leg moves both
        // images from 0 to -offset. Then img1 runs from +offset back to 0 while img2 runs from
        // -offset to -2·offset, so img1 re-enters from below as img2 leaves. When img1's leg ends,
        // the whole cycle restarts.
        int offect = DensityUtil.dip2px(1061);
        langTranslateAnimator = ViewAnimator.animate(img1, img2)
                .interpolator(new LinearInterpolator())
                .duration(100000)
                .translationY(0, -offect)
                .start().onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        // A cancel in onDestroyView can still fire this callback; the flag stops
                        // it from chaining new legs.
                        if (bgAnimStopped) return;
                        img1Animator = ViewAnimator.animate(img1)
                                .interpolator(new LinearInterpolator())
                                .duration(100000)
                                .translationY(offect, 0)
                                .start().onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                // Only img1's leg restarts the cycle, since both chained legs
                                // share the same duration.
                                if (!bgAnimStopped) langBgTransAnim();
                            }
                        });
                        img2Animator = ViewAnimator.animate(img2)
                                .interpolator(new LinearInterpolator())
                                .duration(100000)
                                .translationY(-offect, -offect * 2)
                                .start();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The first pass and the chained legs started inside onStop are all cancelled here, and
        // the flag keeps their stop callbacks from starting a new cycle.
        bgAnimStopped = true;
        // img1Animator and img2Animator exist only after the first leg has finished, so each needs
        // its own null check.
        if (langTranslateAnimator != null) langTranslateAnimator.cancel();
        if (img1Animator != null) img1Animator.cancel();
        if (img2Animator != null) img2Animator.cancel();
    }

    private void btnStatus() {
        // Here phone holds passEdt's text and psw holds rePassEdt's text. For example, 5 and 8
        // characters leave the button disabled, while 6 and 6 enable it.
        String phone = passEdt.getText().toString().trim(), psw = rePassEdt.getText().toString().trim();
        if (phone.length() < 6 || psw.length() < 6) {
            // The button is touched only when its state actually changes, not on every keystroke.
            if (loginEnable) {
                loginEnable = false;
                loginBtn.setEnabled(false);
                loginBtn.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.gray_9899A5));
            }
        } else if (!loginEnable) {
            loginEnable = true;
            loginBtn.setEnabled(true);
            loginBtn.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.orange_FB501E));
        }
    }

    @Event(value = {R.id.loginBtn, R.id.showPassImg, R.id.showPassImg1}, type = View.OnClickListener.class)
    private void click(View view) {
        switch (view.getId()) {
            case R.id.showPassImg:
                isHidenPwd = !isHidenPwd;
                // Each icon toggles only its own field. The cursor is then placed at the trimmed
                // text length.
                passEdt.setTransformationMethod(isHidenPwd ? PasswordTransformationMethod.getInstance() :
                        HideReturnsTransformationMethod.getInstance());
                // While the text is hidden the icon shows ic_show_pass, and while it is visible
                // the icon shows ic_hiden_pass.
                pwdStateImg.setImageResource(isHidenPwd ? R.drawable.ic_show_pass : R.drawable.ic_hiden_pass);
                passEdt.setSelection(passEdt.getText().toString().trim().length());
                break;
            case R.id.showPassImg1:
                isHidenPwd1 = !isHidenPwd1;
                rePassEdt.setTransformationMethod(isHidenPwd1 ? PasswordTransformationMethod.getInstance() :
                        HideReturnsTransformationMethod.getInstance());

                showPassImg1.setImageResource(isHidenPwd1 ? R.drawable.ic_show_pass : R.drawable.ic_hiden_pass);
                rePassEdt.setSelection(rePassEdt.getText().toString().trim().length());
                break;
            case R.id.loginBtn:
                String rePass = rePassEdt.getText().toString().trim();
                // A mismatch or a short re-entry returns without any message. Because the strings
                // must be equal, pass is also at least six characters.
                if (rePass.length() < 6)
                    return;
                String pass = passEdt.getText().toString().trim();
                if (!pass.equals(rePass))
                    return;
                loginPass(pass);
                break;
        }
    }

    private void loginPass(String pass) {
        startLoading();
        HashMap<String, Object> params = new HashMap<>();
        String api;
        if (type.equals("setPass")) {
            api = "/api/UserCenter/setPassword";
            // Base64.DEFAULT wraps lines and ends with a newline, so "abc123" is sent as
            // "YWJjMTIz\n". getBytes uses the platform default charset.
            params.put("password_text", new String(Base64.encode(pass.getBytes(), Base64.DEFAULT)));
        } else {
            api = "/api/loginV2/forgetPassword";
            params.put("mobile", phone);
            params.put("code", code);
            params.put("password", new String(Base64.encode(pass.getBytes(), Base64.DEFAULT)));
        }
        postRequest(api, params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                // The reply can arrive after the user has left this screen; in that case nothing
                // is touched, not even the loading indicator.
                if (!isAdded() || isDetached()) return;
                stopLoading();
                // Code 1 means success. Code -7 stores result.data as text in
                // Constants.blackMessage, pops to BigFragment and posts "black_user". Any other
                // code is shown in a toast.
                if (result.code == 1) {
                    hideKeyboard();
                    EventBus.getDefault().post("refresh");
                    popTo(BigFragment.class, false);
                } else if (result.code == -7) {
                    Constants.blackMessage = result.data.toString();
                    popTo(BigFragment.class, false);
                    EventBus.getDefault().post("black_user");
                } else {
                    try {
                        // Uses the application context so the toast does not depend on this
                        // fragment's activity. Any exception from it is swallowed.
                        Toast.makeText(App.getInstance(), "code:" + result.code + "  msg:" + result.msg, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                // A network failure only clears the loading state; the user sees no message and
                // can press the button again.
                stopLoading();
            }
        });
    }


    @Override
    public void onVisible() {
        super.onVisible();
        // Sets the status bar style while this screen is visible.
        statusTranslutWhite();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Restores the status bar when another screen covers this one.
        initAndResetStatusBar();
    }
}

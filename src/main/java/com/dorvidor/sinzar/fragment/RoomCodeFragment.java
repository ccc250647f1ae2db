/*
 * Room-number entry screen. On creation it fetches a help URL, and the help button is shown once
 * that URL arrives. It then listens on the code input, sends each complete six-digit code to
 * checkRoom, and on success opens DetailFragment as a visitor with the returned data. The "btn"
 * button fills the input from codeFromClip, which comes from the superclass. Visibility and resume
 * callbacks manage the keyboard, input focus and status-bar style.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.view.MyEditText;
import com.dorvidor.sinzar.view.VerificationNumberLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class RoomCodeFragment extends RoomCodeFragmentKt {
    @ViewInject(R.id.verification_code)
    private VerificationNumberLayout verificationCode;
    /**
     * Stays empty until the help request succeeds; the help button is made visible only after this
     * value is set.
     */
    private String helpUrl = "";
    @ViewInject(R.id.helpBtn)
    private View helpBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.room_code_fragment;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        startLoading();
        getRequest("api/index/getHelpUrl?id=19", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                stopLoading();
                if (pojo.code == 1) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(pojo.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject == null) return;
                    helpUrl = jsonObject.optString("url");
                    helpBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable error) {
                stopLoading();
            }
        });

        // Called from initView so that the input listener is attached after the superclass has
        // finished its setup.
        initData();
    }

    @Override
    protected void initData() {
        verificationCode.setOnInputListener(new VerificationNumberLayout.onInputListener() {
            @Override
            public void onSucess(String codes) {
                // Partial input sends nothing, e.g. five digits make no request.
                if (codes.length() != 6) return;
                startLoading();
                getRequest("/api/YiQiKan/checkRoom?num=" + codes, new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo pojo) {
                        stopLoading();
                        // On success, the whole data string is passed under "data" with isFangke
                        // set to true; any other code shows the server's message as a toast.
                        if (pojo.code == 1) {
                            hideSoftInput();
                            DetailFragment detailFragment = new DetailFragment();
                            Bundle b = new Bundle();
                            b.putBoolean("isFangke", true);
                            b.putString("data", pojo.data.toString());
                            detailFragment.setArguments(b);
                            start(detailFragment);
                        } else {
                            UIHelper.showToast(_mActivity, pojo.msg, 16, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        stopLoading();
                    }
                });
            }
        });
        showSoftInput(this.verificationCode.findViewById(0));
    }

    @Event({R.id.btn, R.id.helpBtn})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // Fills one box per character through showCode, e.g. "1234" fills the first four
                // boxes. Codes longer than 6 characters are ignored.
                if (!TextUtils.isEmpty(this.codeFromClip) && this.codeFromClip.length() <= 6) {
                    for (int i = 0; i < this.codeFromClip.length(); i++) {
                        this.verificationCode.showCode(i, this.codeFromClip.substring(i, i + 1));
                    }
                    return;
                }
                return;
            case R.id.helpBtn:
                UpdateWebFragment updateWebFragment = new UpdateWebFragment();
                Bundle b = new Bundle();
                b.putString("type", "help");
                b.putString("url", helpUrl);
                updateWebFragment.setArguments(b);
                // Opens the help page with whatever helpUrl holds at the moment of the tap.
                start(updateWebFragment);
                return;
            default:
                return;
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        statusFitSystemFalseBlackNavBlack();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Hides the keyboard whenever this screen stops being visible.
        hideSoftInput();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.verificationCode == null) {
            return;
        }
        // Refocuses the box of the last entered digit, e.g. code "123" focuses index 2. An index
        // error is swallowed.
        String code = this.verificationCode.getCode();
        if (!TextUtils.isEmpty(code)) {
            List<MyEditText> views = this.verificationCode.getEditViews();
            if (views == null) {
                return;
            }
            try {
                views.get(code.length() - 1).requestFocus();
            } catch (Exception e) {
            }
        }
    }

}

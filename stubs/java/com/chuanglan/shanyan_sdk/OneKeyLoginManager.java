// Stand-in for the Shanyan one-key login SDK (not served; plain stand-in): one-key login by the SIM's phone number is not available
// here: init() and openLoginAuth() answer NOT_AVAILABLE on the main looper, and no auth page opens,
// unless a test's own call set a result first (setTestInitResult / setTestLoginResult).
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginActivityStatusListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.SdkContextHolder;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.utils.LogUtils;

public final class OneKeyLoginManager {
    /** The failure code of every answer: one-key login is not available. */
    public static final int NOT_AVAILABLE = -1;
    public static final String NOT_AVAILABLE_MESSAGE = "one-key login is not available";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    @Nullable
    private static Answer testInitResult;
    @Nullable
    private static Answer[] testLoginResult;

    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private CheckBox privacyCheckBox;
    private boolean privacyChecked;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** Test hook: the answer of the next init() calls. */
    public static void setTestInitResult(int code, String result) {
        testInitResult = new Answer(code, result);
    }

    /**
     * Test hook: the answers of the next openLoginAuth() calls: first to its open listener, then,
     * when openCode is 1000 (the auth page opened), to its login listener.
     */
    public static void setTestLoginResult(int openCode, String openResult, int loginCode, String loginResult) {
        testLoginResult = new Answer[]{new Answer(openCode, openResult), new Answer(loginCode, loginResult)};
    }

    /** Test hook: back to "not available". */
    public static void clearTestResults() {
        testInitResult = null;
        testLoginResult = null;
    }

    public void init(Context context, String appId, InitListener listener) {
        SdkContextHolder.getInstance().setContext(context);
        Answer answer = testInitResult != null ? testInitResult : new Answer(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE);
        if (listener != null) handler.post(() -> listener.getInitStatus(answer.code, answer.result));
    }

    public void setDebug(boolean debug) {
        LogUtils.debug = debug;
    }

    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, @Nullable ShanYanUIConfig landscapeConfig) {
    }

    public void setLoginActivityStatusListener(@Nullable LoginActivityStatusListener listener) {
    }

    public void setActionListener(@Nullable ActionListener listener) {
    }

    /** Drops the listeners set above; none is kept here. */
    public void removeAllListener() {
    }

    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        Answer[] answers = testLoginResult;
        if (answers == null) {
            handler.post(() -> openListener.getOpenLoginAuthStatus(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE));
            return;
        }
        handler.post(() -> {
            openListener.getOpenLoginAuthStatus(answers[0].code, answers[0].result);
            if (answers[0].code == 1000 && loginListener != null) {
                loginListener.getOneKeyLoginStatus(answers[1].code, answers[1].result);
            }
        });
    }

    /** The auth page's privacy check box (a detached view, as no page is shown here). */
    public CheckBox getPrivacyCheckBox() {
        if (privacyCheckBox == null) {
            Context context = SdkContextHolder.getInstance().getContext();
            if (context == null) throw new IllegalStateException("OneKeyLoginManager.init() was not called");
            privacyCheckBox = new CheckBox(context);
            privacyCheckBox.setChecked(privacyChecked);
        }
        return privacyCheckBox;
    }

    public void setCheckBoxValue(boolean checked) {
        privacyChecked = checked;
        if (privacyCheckBox != null) privacyCheckBox.setChecked(checked);
    }

    public void setLoadingVisibility(boolean visible) {
    }

    /** Closes the auth page; none is open here. */
    public void finishAuthActivity() {
    }

    private static final class Answer {
        final int code;
        final String result;

        Answer(int code, String result) {
            this.code = code;
            this.result = result;
        }
    }
}

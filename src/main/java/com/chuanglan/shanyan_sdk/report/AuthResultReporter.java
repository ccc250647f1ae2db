package com.chuanglan.shanyan_sdk.report;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.config.SdkConfig;
import com.chuanglan.shanyan_sdk.listener.AuthCallbacks;
import com.chuanglan.shanyan_sdk.utils.CommonUtils;

/**
 * The type Auth result reporter.
 */
public class AuthResultReporter implements AuthCallbacks {

    /**
     * Auth failed.
     *
     * @param reqCode          the req code
     * @param authCode         the auth code
     * @param authMsg          the auth msg
     * @param traceId          the trace id
     * @param currentTimeCount the current time count
     * @param token            the token
     * @param phone            the phone
     * @param authStartTime    the auth start time
     * @param authExecTime     the auth exec time
     */
    @Override
    public void authFailed(int reqCode, int authCode, String authMsg, String traceId, int currentTimeCount, String token, long phone, long authStartTime, long authExecTime) {
        authMsg = CommonUtils.buildAuthMessage(authCode, traceId, authMsg);
        // On entry authExecTime holds an uptime timestamp; it is overwritten with the elapsed
        // time. For example, a start of 1000 and now 1500 gives 500 ms.
        authExecTime = SystemClock.uptimeMillis() - authExecTime;
        // Both durations use uptimeMillis, so the passed start times must come from the same clock
        // or the results are meaningless.
        long exchangeTokenTime = SystemClock.uptimeMillis() - authStartTime;
        // The state is set before reporting, so readers of authState see the failure even if
        // reporting throws.
        SdkConfig.authState.set(SdkConfig.authFailedState);
        ReportManager.getInstance().reportAuthResult(reqCode, authCode, authMsg, traceId, token, 11, SdkConfig.authFailedState, phone, exchangeTokenTime, authExecTime);
    }

    /**
     * Auth successed.
     *
     * @param reqCode          the req code
     * @param authCode         the auth code
     * @param authMsg          the auth msg
     * @param traceId          the trace id
     * @param currentTimeCount the current time count
     * @param token            the token
     * @param phone            the phone
     * @param authStartTime    the auth start time
     * @param authExecTime     the auth exec time
     */
    @Override
    public void authSuccessed(int reqCode, int authCode, String authMsg, String traceId, int currentTimeCount, String token, long phone, long authStartTime, long authExecTime) {
        authExecTime = SystemClock.uptimeMillis() - authExecTime;
        long exchangeTokenTime = SystemClock.uptimeMillis() - authStartTime;
        SdkConfig.authState.set(SdkConfig.authSuccessState);
        // Same report as authFailed except the message is passed through unformatted; the literal
        // 11 is sent on both paths.
        ReportManager.getInstance().reportAuthResult(reqCode, authCode, authMsg, traceId, token, 11, SdkConfig.authSuccessState, phone, exchangeTokenTime, authExecTime);
    }
}

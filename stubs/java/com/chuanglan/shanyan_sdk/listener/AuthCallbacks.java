// Stand-in for the Shanyan one-key login SDK (not served; plain stand-in): the outcome of an authorisation, for reporting.
package com.chuanglan.shanyan_sdk.listener;

public interface AuthCallbacks {
    void authFailed(int reqCode, int authCode, String authMsg, String traceId, int currentTimeCount,
                    String token, long phone, long authStartTime, long authExecTime);

    void authSuccessed(int reqCode, int authCode, String authMsg, String traceId, int currentTimeCount,
                       String token, long phone, long authStartTime, long authExecTime);
}

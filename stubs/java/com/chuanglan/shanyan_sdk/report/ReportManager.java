// Stand-in for the Shanyan one-key login SDK (not served; plain stand-in): the SDK's report to its vendor; nothing is sent.
package com.chuanglan.shanyan_sdk.report;

public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void reportAuthResult(int reqCode, int authCode, String authMsg, String traceId, String token,
                                 int type, int state, long phone, long exchangeTokenTime, long authExecTime) {
    }
}

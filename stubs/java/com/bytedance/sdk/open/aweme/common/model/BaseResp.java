// Stand-in for the Douyin open SDK (not served; plain stand-in): a response (error code 0 = success), written to and read from a Bundle.
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

/**
 * Holds an error code and message that are written to and read from a Bundle, and a Bundle without
 * a code reads as success (0).
 */
public abstract class BaseResp {
    public static final int ERROR_CODE_OK = 0;
    public static final int ERROR_CODE_CANCEL = -2;

    private static final String KEY_ERROR_CODE = "douyin_open_error_code";
    private static final String KEY_ERROR_MSG = "douyin_open_error_msg";

    public int errorCode;
    public String errorMsg;

    public BaseResp() {
    }

    public BaseResp(Bundle bundle) {
        fromBundle(bundle);
    }

    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }

    public boolean isSuccess() {
        return errorCode == ERROR_CODE_OK;
    }

    public boolean isCancel() {
        return errorCode == ERROR_CODE_CANCEL;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt(BaseReq.KEY_TYPE, getType());
        bundle.putInt(KEY_ERROR_CODE, errorCode);
        bundle.putString(KEY_ERROR_MSG, errorMsg);
    }

    public void fromBundle(Bundle bundle) {
        errorCode = bundle.getInt(KEY_ERROR_CODE, ERROR_CODE_OK);
        errorMsg = bundle.getString(KEY_ERROR_MSG);
    }
}

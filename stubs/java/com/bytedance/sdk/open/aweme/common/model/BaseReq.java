// Stand-in for the Douyin open SDK (not served; plain stand-in): a request, written to and read from a Bundle.
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

public abstract class BaseReq {
    /** Bundle key of the type (the event context) of a request or response. */
    public static final String KEY_TYPE = "douyin_open_type";
    static final String KEY_STATE = "douyin_open_state";
    static final String KEY_CALLER_PACKAGE = "douyin_open_caller_package";

    public String state;
    public String callerPackage;

    public BaseReq() {
    }

    public BaseReq(Bundle bundle) {
        fromBundle(bundle);
    }

    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putString(KEY_STATE, state);
        bundle.putString(KEY_CALLER_PACKAGE, callerPackage);
    }

    public void fromBundle(Bundle bundle) {
        state = bundle.getString(KEY_STATE);
        callerPackage = bundle.getString(KEY_CALLER_PACKAGE);
    }
}

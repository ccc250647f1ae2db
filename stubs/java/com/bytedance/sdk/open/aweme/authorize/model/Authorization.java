// Stand-in for the Douyin open SDK (not served; plain stand-in): the authorisation request (scope) and its response (auth code).
package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/**
 * Pairs a request and a response that each write themselves to a Bundle and read themselves back
 * from one, with the base fields first and then their own string keys. A request passes checkArgs
 * only with a non-empty scope, while a response always passes.
 */
public final class Authorization {
    public static final int TYPE_REQUEST = 1;
    public static final int TYPE_RESPONSE = 2;

    private Authorization() {
    }

    public static class Request extends BaseReq {
        private static final String KEY_SCOPE = "douyin_open_scope";

        public String scope;

        public Request() {
        }

        public Request(Bundle bundle) {
            super(bundle);
        }

        @Override
        public int getType() {
            return TYPE_REQUEST;
        }

        @Override
        public boolean checkArgs() {
            return scope != null && !scope.isEmpty();
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(KEY_SCOPE, scope);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            scope = bundle.getString(KEY_SCOPE);
        }
    }

    public static class Response extends BaseResp {
        private static final String KEY_AUTH_CODE = "douyin_open_auth_code";
        private static final String KEY_STATE = "douyin_open_resp_state";
        private static final String KEY_GRANTED = "douyin_open_granted_permissions";

        public String authCode;
        public String state;
        public String grantedPermissions;

        public Response() {
        }

        public Response(Bundle bundle) {
            super(bundle);
        }

        @Override
        public int getType() {
            return TYPE_RESPONSE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(KEY_AUTH_CODE, authCode);
            bundle.putString(KEY_STATE, state);
            bundle.putString(KEY_GRANTED, grantedPermissions);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            authCode = bundle.getString(KEY_AUTH_CODE);
            state = bundle.getString(KEY_STATE);
            grantedPermissions = bundle.getString(KEY_GRANTED);
        }
    }
}

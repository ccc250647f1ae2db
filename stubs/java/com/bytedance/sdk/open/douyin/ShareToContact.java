// Stand-in for the Douyin open SDK (not served; plain stand-in): the request and response of sharing to a Douyin contact (event contexts 5 and 6).
package com.bytedance.sdk.open.douyin;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public final class ShareToContact {
    public static final int TYPE_REQUEST = 5;
    public static final int TYPE_RESPONSE = 6;

    private ShareToContact() {
    }

    public static class Request extends BaseReq {
        public Request() {
        }

        public Request(Bundle bundle) {
            super(bundle);
        }

        @Override
        public int getType() {
            return TYPE_REQUEST;
        }
    }

    public static class Response extends BaseResp {
        public Response() {
        }

        public Response(Bundle bundle) {
            super(bundle);
        }

        @Override
        public int getType() {
            return TYPE_RESPONSE;
        }
    }
}

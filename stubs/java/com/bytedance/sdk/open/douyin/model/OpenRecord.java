// Stand-in for the Douyin open SDK (not served; plain stand-in): the request and response of opening Douyin's recorder (event contexts 7 and 8).
package com.bytedance.sdk.open.douyin.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public final class OpenRecord {
    public static final int TYPE_REQUEST = 7;
    public static final int TYPE_RESPONSE = 8;

    private OpenRecord() {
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

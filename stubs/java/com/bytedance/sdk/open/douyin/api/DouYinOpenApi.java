// Stand-in for the Douyin open SDK (not served; plain stand-in): the Douyin app is not available here, so authorize() hands
// nothing over and answers false; handleIntent() delivers the response an intent carries (as written
// by the models' toBundle) to the handler, or reports a bad intent.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;

public class DouYinOpenApi {
    private final Activity activity;
    @Nullable
    private final DouYinOpenConfig config;

    public DouYinOpenApi(Activity activity, @Nullable DouYinOpenConfig config) {
        this.activity = activity;
        this.config = config;
    }

    /** Asks the Douyin app to authorise; there is none here, so nothing is sent and false is answered. */
    public boolean authorize(Authorization.Request request) {
        return false;
    }

    public boolean handleIntent(@Nullable Intent intent, IApiEventHandler handler) {
        Bundle data = intent == null ? null : intent.getExtras();
        if (data == null || handler == null) {
            if (handler != null) handler.onErrorIntent(intent);
            return false;
        }
        int type = data.getInt(BaseReq.KEY_TYPE, 0);
        if (type == Authorization.TYPE_REQUEST) {
            BaseReq req = new Authorization.Request(data);
            if (req.checkArgs()) {
                handler.onReq(req);
                return true;
            }
        } else if (type == Authorization.TYPE_RESPONSE) {
            BaseResp resp = new Authorization.Response(data);
            if (resp.checkArgs()) {
                handler.onResp(resp);
                return true;
            }
        }
        handler.onErrorIntent(intent);
        return false;
    }
}

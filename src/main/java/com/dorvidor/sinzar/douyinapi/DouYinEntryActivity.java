/*
 * Receives the SDK's callback intent and hands it to the SDK, with this activity as the event
 * handler. On a successful authorization it stores the code in the shared static
 * Constants.DouyinCode and posts a plain string event on the default EventBus so subscribers can
 * read it. On failure or a bad intent it shows a toast. Each path ends by finishing the activity.
 */
package com.dorvidor.sinzar.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.dorvidor.sinzar.utils.Constants;

import org.greenrobot.eventbus.EventBus;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 处理 Intent
        DouYinOpenApiFactory.create(this).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 2: 授权回调
        if (resp.getType() == 2) {
            // The cast comes before the success check because both branches read fields of the
            // authorization response.
            Authorization.Response authorResp = (Authorization.Response) resp;
            if (resp.isSuccess()) {
                // The code is stored before the event is posted, so a subscriber reacting to the
                // event finds it already set.
                Constants.DouyinCode = authorResp.authCode;
                EventBus.getDefault().post("douyinLoginCall");
            } else {
                Toast.makeText(this,
                        "授权失败" + authorResp.grantedPermissions, Toast.LENGTH_LONG)
                        .show();
            }
        }
        // Runs for every response type, including ones this method ignores.
        finish();
    }

    @Override
    public void onErrorIntent(Intent intent) {
        // 错误数据
        Toast.makeText(this, "intent出错啦", Toast.LENGTH_LONG).show();
        finish();
    }
}

/*
 * Receives WeChat payment results. Each intent is handed to the shared api in App, which is
 * created and registered here if it is still null. A pay response is wrapped in a WeiXin holding
 * 3, the error code and an empty string, then passed to the Pay callback set by wechatPay. The
 * activity finishes after every response, whether or not it is a pay response.
 */
package com.dorvidor.sinzar.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.bean.WeiXin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private static Pay pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WeChat can start this activity directly, so the api is created and registered here if
        // needed before handleIntent uses it.
        if(App.getInstance().api == null){
                App.getInstance().api = WXAPIFactory.createWXAPI(App.getInstance(), null);
                App.getInstance().api.registerApp("YOUR_WX_APP_ID");
        }
        App.getInstance().api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if(App.getInstance().api == null){
            App.getInstance().api = WXAPIFactory.createWXAPI(App.getInstance(), null);
                App.getInstance().api.registerApp("YOUR_WX_APP_ID");
        }
        App.getInstance().api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeiXin weiXin = new WeiXin(3, resp.errCode, "");

            // With no callback registered, the result is dropped and the activity still finishes.
            if (pay != null) {
                pay.call(weiXin);
            }
        }
        finish();
    }

    /**
     * 微信支付
     */
    public static void wechatPay(Pay pay) {
        // Static, so one registration serves every later pay result until it is replaced.
        WXPayEntryActivity.pay = pay;
    }

    /**
     * 微信支付
     */
    public interface Pay {
        void call(WeiXin request);
    }
}

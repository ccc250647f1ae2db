/*
 * Receives callbacks from the WeChat SDK: each intent, whether it creates the activity or is
 * delivered to a running one, goes to the shared api in App, which calls back onReq or onResp
 * here. A request from WeChat is turned into a small JSON jump record saved in the app_provider
 * preferences, and then the existing main task is brought forward or the app is launched. An auth
 * response passes its code to the Login callback stored earlier by wechatLogin. Callbacks live in
 * static fields, so a registration outlasts any single activity instance until it is replaced.
 */
package com.dorvidor.sinzar.wxapi;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.List;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set by wechatLogin before the auth flow starts. It is static so the instance that WeChat
     * launches later can reach it, and it stays set after use.
     */
    private static Login login;
    private static OpenShareListener shareListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this delivery rather than
        // the one that created the activity.
        setIntent(intent);
        App.getInstance().api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        MyLogger.printStr("COMMAND_SHOWMESSAGE_FROM_WX", "onReq");
        // Only this request type builds the jump record. Any other request skips straight to
        // bringing the app forward and finishing.
        if (req.getType() == 4 && req instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req reqs = (ShowMessageFromWX.Req) req;
            WXMediaMessage wxMsg = reqs.message;
            String url = wxMsg.messageExt;
            MyLogger.printStr("COMMAND_SHOWMESSAGE_FROM_WX", url);
            // The record holds open_type 1 and the url from messageExt. If messageExt is null,
            // org.json drops the url key, so the record holds only open_type.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("open_type", 1);
                jsonObject.put("url", url);
            } catch (Exception e) {
            }
            // Both values are stored before moveToFront runs, so they are written before the app
            // is brought forward or launched.
            SPUtils.saveBoolean(this, "app_provider", "isMain", true);
            SPUtils.saveString(this, "app_provider", "jump_json", jsonObject.toString());
        }
        moveToFront();
        finish();
    }

    /**
     * Scans running tasks for one whose base activity's short name contains dict.MainActivity; the
     * loop does not stop early, so the last match wins. With no match it starts the package's
     * launch intent, or shows a toast if there is none. With a match it moves that task to the
     * front with home behind it.
     */
    protected void moveToFront() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> recentTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        int taskId = -1;
        for (int i = 0; i < recentTasks.size(); i++) {
            if (
                    recentTasks.get(i).baseActivity.toShortString().indexOf("dict.MainActivity") > -1
            ) {
                taskId = recentTasks.get(i).id;
            }
        }
        if (taskId == -1) {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.dorvidor.sinzar");
            if (intent != null) {
                this.startActivity(intent);
            } else {
                Toast.makeText(this, "未安装Sinzar", Toast.LENGTH_SHORT).show();
            }
        } else {
            activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME);
        }
    }

    public void openApp(ShowMessageFromWX.Req req) {
        Intent intent2 = new Intent(this, MainActivity.class);
        startActivity(intent2);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // finish comes first, so the activity closes on every response. The Login callback still
        // runs afterwards within this same call.
        finish();
        // Only a successful auth response yields a code. Failures, cancellations and other
        // response types never reach the callback.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {//授权登陆
            String code = ((SendAuth.Resp) resp).code;
            if (login != null) {
                login.call(code);
            }
        }
    }

    /**
     * 微信登陆
     */
    public static void wechatLogin(Login login) {
        // Overwrites any earlier callback, and the static field keeps the passed object reachable
        // until it is replaced.
        WXEntryActivity.login = login;
    }


    public static void setShareListener(OpenShareListener shareListener) {
        WXEntryActivity.shareListener = shareListener;
    }



    /**
     * 微信授权
     */
    public interface Login {
        void call(String json);
    }

    public interface OpenShareListener {
        void shareCall(String json);
    }

}

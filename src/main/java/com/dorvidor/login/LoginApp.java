/*
 * Application class that stores itself in a static field during onCreate and starts the logger
 * there; init then gives that stored instance and an app id to the one-key login manager and logs
 * the callback's code and result.
 */
package com.dorvidor.login;

import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.dorvidor.sinzartv.utils.MyLogger;

public class LoginApp extends LoginAppKt {

    private static LoginApp app;
    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

        MyLogger.getInstance().init(this,false);
    }

    public static LoginApp getInstance() {

        // Null until onCreate has run.
        return app;
    }
    /****
     * 初始化
     **/
    protected void init() {
        OneKeyLoginManager.getInstance().init(getInstance(), LoginConstants. shanyanAppId, (code, result) -> {
            Log.e("闪验init=:::", "初始化： code==" + code + "   result==" + result );
        });

    }
}

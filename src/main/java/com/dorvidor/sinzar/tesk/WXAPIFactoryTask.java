/*
 * Startup task that creates the WeChat API handle and stores it in the application's api field. It
 * then registers the app ID through that stored handle and logs that initialisation ran.
 */
package com.dorvidor.sinzar.tesk;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.smartzheng.launcherstarter.task.Task;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXAPIFactoryTask extends Task {
    @Override
    public void run() {
        App.getInstance().api = WXAPIFactory.createWXAPI(App.getInstance(), null);
        App.getInstance().api.registerApp("YOUR_WECHAT_APP_ID");
        MyLogger.printStr("WXAPIFactoryTask", "init");
    }
}

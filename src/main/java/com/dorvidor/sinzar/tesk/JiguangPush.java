/*
 * Startup task that first grants the push SDK's collection consent and enables auto-wakeup. It
 * then initialises push with debug off and a fixed channel, and logs the registration ID. Finally
 * it initialises analytics with debug on, installs its crash handler and sets the same channel.
 */
package com.dorvidor.sinzar.tesk;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.smartzheng.launcherstarter.task.Task;

public class JiguangPush extends Task {
    @Override
    public void run() {
        JCollectionAuth.enableAutoWakeup(App.getInstance(), true);
        JCollectionAuth.setAuth(App.getInstance(), true);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(App.getInstance());
        JPushInterface.setChannel(App.getInstance(), "huawei");
        MyLogger.printStr("registrationID=" + JPushInterface.getRegistrationID(App.getInstance()));

        JAnalyticsInterface.setDebugMode(true);
        JAnalyticsInterface.init(App.getInstance());
        JAnalyticsInterface.initCrashHandler(App.getInstance());
        JAnalyticsInterface.setChannel(App.getInstance(), "huawei");
    }
}

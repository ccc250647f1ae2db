/*
 * Startup task that starts X5 web-view environment initialisation with the application instance.
 * Its callback logs the boolean reported when view initialisation finishes and does nothing when
 * core initialisation finishes.
 */
package com.dorvidor.sinzar.tesk;

import android.util.Log;

import com.dorvidor.sinzar.App;
import com.smartzheng.launcherstarter.task.Task;
import com.tencent.smtt.sdk.QbSdk;

public class TbsTask extends Task {
    @Override
    public void run() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("app", " onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(App.getInstance(), cb);
    }
}

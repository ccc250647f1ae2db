/*
 * Startup task that disables the player kit's logging and initialises the Volcengine player with
 * the application. It then sets the user agent to a fixed prefix followed by device brand and
 * model.
 */
package com.dorvidor.sinzar.tesk;

import android.os.Build;

import com.bytedance.playerkit.player.volcengine.VolcPlayerInit;
import com.bytedance.playerkit.utils.L;
import com.dorvidor.sinzar.App;
import com.smartzheng.launcherstarter.task.Task;

public class PlayerTask extends Task {
    @Override
    public void run() {
        L.ENABLE_LOG = false;
        VolcPlayerInit.init(App.getInstance());
        VolcPlayerInit.setUserAgent("android/18849/1.9.1.9/" + Build.BRAND + " " + Build.MODEL);
    }
}

/*
 * Startup task that initialises xUtils with the application instance, then turns its debug mode
 * off.
 */
package com.dorvidor.sinzar.tesk;

import com.dorvidor.sinzar.App;
import com.smartzheng.launcherstarter.task.Task;

import org.xutils.x;

public class InitXUtilsTesk extends Task {
    @Override
    public void run() {
        x.Ext.init(App.getInstance());
        x.Ext.setDebug(false);
    }
}

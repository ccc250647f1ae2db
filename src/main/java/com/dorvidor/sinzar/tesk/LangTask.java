/*
 * Startup task that passes the application instance to the language manager singleton's
 * initContext.
 */
package com.dorvidor.sinzar.tesk;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.smartzheng.launcherstarter.task.Task;

public class LangTask extends Task {

    @Override
    public void run() {
        LangManager.getInstance().initContext(App.getInstance());
    }
}

// Stand-in for the Cicada player core's logger (part of the Aliyun player SDK; not served; plain stand-in): console logging switch.
package com.cicada.player.utils;

import android.content.Context;

public class Logger {
    private static Logger instance;
    private boolean consoleLog = true;

    private Logger() {
    }

    public static synchronized Logger getInstance(Context context) {
        if (instance == null) instance = new Logger();
        return instance;
    }

    public void enableConsoleLog(boolean enable) {
        consoleLog = enable;
    }
}

package com.dorvidor.sinzar.tesk;

import com.dorvidor.sinzartv.utils.MyLogger;
import com.smartzheng.launcherstarter.task.Task;

/**
 * Crash reporting (Bugly) at start-up. The crash-reporting SDK is not part of this build, so this
 * task is a plain stand-in: it only notes that crash reporting is off.
 */
public class BuglyTask extends Task {

    @Override
    public void run() {
        MyLogger.printStr("BuglyTask", "crash reporting not available");
    }
}

// Stand-in for xUtils3 (org.xutils, not served by Maven Central):
// logs through android.util.Log, tagged with the calling class, when x.Ext.setDebug(true).
package org.xutils.common.util;

import android.util.Log;

import org.xutils.x;

public final class LogUtil {
    private LogUtil() {
    }

    public static void e(String content) {
        if (x.isDebug()) {
            Log.e(tag(), content);
        }
    }

    private static String tag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String className = trace.length > 2 ? trace[2].getClassName() : "xUtils";
        return className.substring(className.lastIndexOf('.') + 1);
    }
}

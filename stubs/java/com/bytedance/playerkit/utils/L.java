// Stand-in for the player kit core (not in this tree): the kit's log helper, written from its callers here.
package com.bytedance.playerkit.utils;

import android.util.Log;

/**
 * Logs as "PlayerKit" with the caller's short name and method, e.g. {@code L.d(this, "start", pos)}.
 * {@link #ENABLE_LOG} turns all of it off (PlayerTask does so at start-up).
 */
public class L {

    public static final String TAG = "PlayerKit";

    public static boolean ENABLE_LOG = true;

    public static void v(Object o, String method, Object... messages) {
        if (ENABLE_LOG) Log.v(TAG, line(o, method, messages));
    }

    public static void d(Object o, String method, Object... messages) {
        if (ENABLE_LOG) Log.d(TAG, line(o, method, messages));
    }

    public static void e(Object o, String method, Object... messages) {
        if (!ENABLE_LOG) return;
        Throwable t = null;
        for (Object m : messages) {
            if (m instanceof Throwable) t = (Throwable) m;
        }
        Log.e(TAG, line(o, method, messages), t);
    }

    /** "ClassName@hash" of an object, or the string itself when a string is passed. */
    public static String obj2String(Object o) {
        if (o == null) return "null";
        if (o instanceof CharSequence) return o.toString();
        return o.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(o));
    }

    private static String line(Object o, String method, Object... messages) {
        StringBuilder sb = new StringBuilder();
        sb.append('[').append(obj2String(o)).append("] ").append(method);
        if (messages != null) {
            for (Object m : messages) {
                sb.append(' ').append(m instanceof Throwable ? String.valueOf(((Throwable) m).getMessage()) : String.valueOf(m));
            }
        }
        return sb.toString();
    }
}

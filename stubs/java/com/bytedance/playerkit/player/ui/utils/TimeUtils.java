// Stand-in for the player kit core (not in this tree): formats playback times for the controller.
package com.bytedance.playerkit.player.ui.utils;

import java.util.Locale;

public class TimeUtils {

    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on; negative times read as 00:00. */
    public static String time2String(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}

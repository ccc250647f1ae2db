/*
 * Formats a playback position given in milliseconds and drops the fraction of a second: 59,999 ms
 * gives "00:59", and 3,725,000 ms is 3725 s, so 1 h 2 min 5 s, giving "01:02:05".
 */
package com.dorvidor.sinzartv.utils;

import java.util.Locale;

/**
 * 播放时间格式化
 */
public class TimeUtils {

    /**
     * Milliseconds as mm:ss, or hh:mm:ss from one hour on.
     */
    public static String time2String(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}

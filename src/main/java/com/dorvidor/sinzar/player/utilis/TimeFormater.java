package com.dorvidor.sinzar.player.utilis;

import java.util.Locale;

/**
 * Time text for the players: milliseconds shown as "mm:ss" (or "h:mm:ss" from one hour on), and
 * subtitle cue times ("00:01:02,500" or "01:02.500") read back to milliseconds.
 */
public class TimeFormater {

    public static String formatMs(int ms) {
        if (ms < 0) ms = 0;
        int totalSeconds = ms / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static long convertTimeToMillis(String time) {
        String t = time.trim().replace(',', '.');
        long millis = 0;
        int dot = t.lastIndexOf('.');
        if (dot >= 0) {
            String frac = (t.substring(dot + 1) + "000").substring(0, 3);
            millis = Long.parseLong(frac);
            t = t.substring(0, dot);
        }
        long seconds = 0;
        for (String part : t.split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds * 1000 + millis;
    }
}

/*
 * Turns byte counts and numeric download states into display text; both methods are static and
 * keep no state.
 */
package com.dorvidor.sinzar.download.utils;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;

import java.util.Locale;

/**
 * Text for the download screens: sizes, and the download states of DownloadDb (-1 queued,
 * 1 preparing, 2 downloading, 3 done, 4 failed, 5 paused).
 */
public class MUtils {

    /**
     * Picks the first unit the size falls below, divides in float and formats with Locale.US so
     * the decimal mark is always a dot; e.g. 1536 gives "1.5KB", and 1073741824 fails every test
     * and gives "1.00GB". Negative sizes take the first branch and print as bytes.
     */
    public static String formatFileSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024L * 1024) return String.format(Locale.US, "%.1fKB", size / 1024f);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.US, "%.1fMB", size / (1024f * 1024));
        return String.format(Locale.US, "%.2fGB", size / (1024f * 1024 * 1024));
    }

    /**
     * Maps each known state code to a label from LangManager; any other code, including 0, returns
     * an empty string, so the state shows no text.
     */
    public static String getState(int state) {
        switch (state) {
            case -1:
                return LangManager.getString(R.string.dw_state_pending);
            case 1:
                return LangManager.getString(R.string.dw_state_prepare);
            case 2:
                return LangManager.getString(R.string.xiazai_zhong);
            case 3:
                return LangManager.getString(R.string.dw_state_done);
            case 4:
                return LangManager.getString(R.string.dw_state_error);
            case 5:
                return LangManager.getString(R.string.dw_state_pause);
            default:
                return "";
        }
    }
}

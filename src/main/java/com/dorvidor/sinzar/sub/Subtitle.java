/*
 * Holds one dialogue line's inclusive start and end times in milliseconds and its styled text,
 * built and scanned by AssSubtitleProcessor.
 */
package com.dorvidor.sinzar.sub;

import android.text.SpannableString;

public class Subtitle {
    public long startTime;
    public long endTime;
    SpannableString text;

    Subtitle(long startTime, long endTime, SpannableString text) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.text = text;
    }
}

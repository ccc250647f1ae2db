/*
 * Holds the time range in milliseconds and full text of one "!Effect" comment line, collected by
 * AssSubtitleProcessor.
 */
package com.dorvidor.sinzar.sub;

public class AssEffect {
    String effect;
    long startTime;
    long endTime;

    AssEffect(long startTime, long endTime, String effect) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.effect = effect;
    }
}

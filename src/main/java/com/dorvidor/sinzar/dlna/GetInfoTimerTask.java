/*
 * Runs one TimerTask on a private java.util.Timer, first at once and then every mTime
 * milliseconds; set the period and the task, call start, then cancel.
 */
package com.dorvidor.sinzar.dlna;

import java.util.Timer;
import java.util.TimerTask;

public class GetInfoTimerTask {
    private long mTime;
    private TimerTask mTimerTask;
    private Timer mTimer;

    public GetInfoTimerTask(long time, TimerTask timerTask) {
        mTimerTask = timerTask;
        mTime = time;
        if (mTimer == null) {
            mTimer = new Timer();
        }
    }

    public GetInfoTimerTask() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setTimerTask(TimerTask timerTask) {
        mTimerTask = timerTask;
    }

    public void start() {
        if (mTimer != null) {
            // Timer.schedule throws if the period is not positive, the task is null or already
            // scheduled, or the timer was cancelled, so after cancel this instance cannot start
            // again.
            mTimer.schedule(mTimerTask, 0, mTime);
        }
    }

    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
        }
    }
}

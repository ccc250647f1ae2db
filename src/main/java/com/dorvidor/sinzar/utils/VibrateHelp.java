/*
 * Static helpers around the system Vibrator. Each vibrate call looks up the service again and
 * stores it in the static field, so stop can cancel the vibration started last.
 */
package com.dorvidor.sinzar.utils;

import android.app.Service;
import android.content.Context;
import android.os.Vibrator;

public class VibrateHelp {
    /**
     * Null until the first vSimple or vComplicated call; before that, stop does nothing.
     */
    private static Vibrator vibrator;

    /**
     * 简单的振动,只设置一个震动事件，参数设置振动多长时间
     */
    public static void vSimple(Context context, int t) {
        vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        // t is the duration in milliseconds.
        vibrator.vibrate(t);
    }

    /**
     * 复杂的震动，使用长整形数组设置震动的时间间隔，每两个数字为一组，第一个数字代表等待时间
     * 第二个数字代表震动时间，repeat 为重复开始的下标，-1 表示不重复
     */
    public static void vComplicated(Context context, long[] time, int repeat) {
        vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(time, repeat);
    }

    /**
     * 取消震动
     */
    public static void stop() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}

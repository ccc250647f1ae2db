package com.dorvidor.utils;

/**
 * Flags shared between the main shell and the AI screen.
 */
public class ConstantUtil {
    /** True once the splash animation has been stopped (set by the main shell, read by GptFragment). */
    public static boolean isStopSplashAnim = false;
}

package com.dorvidor.ai.util;

/**
 * Character counts the AI module uses to guess a question's language, and copying to the
 * clipboard; the counting and copying are com.dorvidor.utils.MyTxtUtil's.
 */
public class MyTxtUtil {

    public static int zhCount(String str) {
        return com.dorvidor.utils.MyTxtUtil.isZhStrLength(str);
    }

    public static int uyCount(String str) {
        return com.dorvidor.utils.MyTxtUtil.isUyStrLength(str);
    }

    public static int enCount(String str) {
        return com.dorvidor.utils.MyTxtUtil.isEnStrLength(str);
    }

    public static void copyStr(String str) {
        com.dorvidor.utils.MyTxtUtil.copyStr(str);
    }
}

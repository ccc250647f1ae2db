package com.dorvidor.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.constants.GlobalContext;

/**
 * Text helpers: how many characters of a text are Uyghur (Arabic script), Chinese or Latin, used to
 * guess the text's language; and copying to the clipboard.
 */
public class MyTxtUtil {

    public static int isUyStrLength(String str) {
        return count(str, "[\\u0600-\\u06FF\\uFB50-\\uFDFF\\uFE70-\\uFEFF]");
    }

    public static int isZhStrLength(String str) {
        return count(str, "[\\u4E00-\\u9FA5]");
    }

    public static int isEnStrLength(String str) {
        return count(str, "[a-zA-Z]");
    }

    private static int count(String str, String regex) {
        if (str == null || str.isEmpty()) {
            return 0;
        }
        return str.length() - str.replaceAll(regex, "").length();
    }

    /**
     * 复制到剪贴板. The text is also kept in GlobalConstants.lastCopyStr.
     */
    public static void copyStr(String str) {
        GlobalConstants.lastCopyStr = str;
        Context context = GlobalContext.getInstance();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", str));
    }
}

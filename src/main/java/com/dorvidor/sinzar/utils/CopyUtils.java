/*
 * Puts a string on the system clipboard as plain text, using the application context.
 */
package com.dorvidor.sinzar.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dorvidor.sinzar.App;

/**
 * Copies text to the clipboard.
 */
public class CopyUtils {
    public static void copyStr(String str) {
        ClipboardManager cm = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // A null string is copied as empty text. Without a clipboard service nothing happens.
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", str == null ? "" : str));
    }
}

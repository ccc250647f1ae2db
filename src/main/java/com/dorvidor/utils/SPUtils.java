/*
 * Wraps SharedPreferences so that each read or write opens the named private preferences file on
 * the spot, with nothing cached here. Writes go through apply(), so the new value can be read at
 * once in this process while the disk write finishes in the background.
 */
package com.dorvidor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helpers: every call names the preferences file and the key.
 */
public class SPUtils {

    private static SharedPreferences sp(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String spName, String key, String value) {
        sp(context, spName).edit().putString(key, value).apply();
    }

    /**
     * The default comes back only when the key is absent; a key stored under a different type
     * makes the getter throw ClassCastException.
     */
    public static String getString(Context context, String spName, String key, String defValue) {
        return sp(context, spName).getString(key, defValue);
    }

    public static void saveInt(Context context, String spName, String key, int value) {
        sp(context, spName).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String spName, String key, int defValue) {
        return sp(context, spName).getInt(key, defValue);
    }

    public static void saveBoolean(Context context, String spName, String key, boolean value) {
        sp(context, spName).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String spName, String key, boolean defValue) {
        return sp(context, spName).getBoolean(key, defValue);
    }

    public static void saveLong(Context context, String spName, String key, long value) {
        sp(context, spName).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String spName, String key, long defValue) {
        return sp(context, spName).getLong(key, defValue);
    }

    /**
     * Empties only the named file; other preference files keep their keys.
     */
    public static void clearAll(Context context, String spName) {
        sp(context, spName).edit().clear().apply();
    }
}

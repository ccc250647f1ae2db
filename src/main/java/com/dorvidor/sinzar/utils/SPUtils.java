/*
 * Thin helpers over private SharedPreferences files: each call opens the named file and reads or
 * writes one key, and writes are applied asynchronously. Objects go through Java serialization and
 * Base64 into a single fixed file, so saveObject and getObject share keys only with each other.
 */
package com.dorvidor.sinzar.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences by file name and key. Objects (Serializable) are stored Base64-encoded in the
 * file "object".
 */
public class SPUtils {
    /**
     * saveObject and getObject both use this file, so a key saved by one is found by the other.
     */
    private static final String OBJECT_FILE = "object";

    /**
     * MODE_PRIVATE makes the file readable by this app only. The platform caches each file, so
     * repeated calls here do not reload it.
     */
    private static SharedPreferences sp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String fileName, String key, String value) {
        // apply writes to disk in the background. A read right after the write sees the new value
        // from memory, but a crash before the disk write can lose it.
        sp(context, fileName).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String fileName, String key, String defValue) {
        // The default comes back when the key is absent. A key that holds another type throws
        // ClassCastException.
        return sp(context, fileName).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String fileName, String key, boolean value) {
        sp(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        return sp(context, fileName).getBoolean(key, defValue);
    }

    public static void saveInt(Context context, String fileName, String key, int value) {
        sp(context, fileName).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String fileName, String key, int defValue) {
        return sp(context, fileName).getInt(key, defValue);
    }

    public static void saveLong(Context context, String fileName, String key, long value) {
        sp(context, fileName).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String fileName, String key, long defValue) {
        return sp(context, fileName).getLong(key, defValue);
    }

    /**
     * Saves a Serializable object (null removes it); an object that cannot be serialized is not
     * saved.
     */
    public static void saveObject(Context context, Object object, String key) {
        SharedPreferences.Editor editor = sp(context, OBJECT_FILE).edit();
        if (object == null) {
            editor.remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            // NO_WRAP keeps the stored text on one line, matching the NO_WRAP decode in getObject.
            editor.putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            // A serialization failure, such as a field that is not Serializable, leaves any
            // earlier value in place.
            e.printStackTrace();
        }
    }

    /**
     * The saved object, or null when there is none or it cannot be read back.
     */
    public static Object getObject(Context context, String key) {
        String str = sp(context, OBJECT_FILE).getString(key, null);
        if (str == null || str.isEmpty()) return null;
        try {
            // Reading back needs compatible class definitions. A class that no longer matches
            // fails here and yields null.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            Object o = ois.readObject();
            ois.close();
            return o;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

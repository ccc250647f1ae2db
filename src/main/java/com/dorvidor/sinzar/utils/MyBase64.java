/*
 * Base64 encoding and decoding with the platform codec, with null treated as empty.
 */
package com.dorvidor.sinzar.utils;

import android.util.Base64;

/**
 * Base64 without line breaks.
 */
public class MyBase64 {
    public static String base64Encode(byte[] data) {
        if (data == null) return "";
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String data) {
        if (data == null) return new byte[0];
        // Surrounding whitespace is trimmed before decoding.
        return Base64.decode(data.trim(), Base64.DEFAULT);
    }
}

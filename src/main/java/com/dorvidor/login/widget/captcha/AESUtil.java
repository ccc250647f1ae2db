/*
 * Encrypts text to Base64 AES ciphertext and back, using the UTF-8 bytes of the key string as the
 * AES key. Both methods return null on failure, which callers can tell apart from the unchanged
 * text returned for a null or empty key.
 */
package com.dorvidor.login.widget.captcha;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with the captcha's secretKey, Base64 on the wire (the block-puzzle captcha's
 * pointJson and rand). A missing key leaves the text as it is.
 */
public class AESUtil {

    public static String encode(String content, String key) {
        if (content == null || key == null || key.isEmpty()) return content;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] out = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 on one line with no trailing newline.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a key whose UTF-8 length is not 16, 24 or 32 bytes, yields
            // null.
            return null;
        }
    }

    public static String decode(String content, String key) {
        if (content == null || key == null || key.isEmpty()) return content;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // Malformed Base64, or padding that fails to check out under a wrong key, ends in the
            // catch.
            byte[] out = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

// Stand-in for xUtils3 (org.xutils, not served by Maven Central):
// the MD5 of a string's UTF-8 bytes or of a file's bytes as 32 lower-case hex digits.
package org.xutils.common.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {
    private MD5() {
    }

    public static String md5(File file) throws IOException {
        return hex(Files.readAllBytes(file.toPath()));
    }

    public static String md5(String string) {
        return hex(string.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] data) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}

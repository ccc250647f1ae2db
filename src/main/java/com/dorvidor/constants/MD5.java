/*
 * Computes message digests of files and strings and renders them as lowercase hex. Both md5
 * methods hand their raw digest to toHexString. They turn the checked algorithm and encoding
 * exceptions into unchecked RuntimeExceptions, while file I/O errors still propagate as
 * IOException.
 */
package com.dorvidor.constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash Utilities
 *
 */
public final class MD5 {

    /**
     * hex string match chars of byte
     */
    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private MD5() {
    }


    /**
     * A null array gives an empty string; otherwise the result has two characters per byte.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder hexStr = new StringBuilder(2 * bytes.length);
        // The mask after the shift drops sign extension. Byte 0xff is -1, -1 >> 4 is still -1, and
        // & 0xf gives 15, so both digits are 'f'; 0x3c gives "3c".
        for (byte b : bytes) {
            // high 4 bits of the byte as char index
            hexStr.append(hexDigits[(b >> 4)&0xf]);
            // low 4 bits of the byte as char index
            hexStr.append(hexDigits[b&0xf]);
        }
        return hexStr.toString();
    }

    /**
     * get hash value of file
     *
     * @throws java.io.IOException
     */
    public static String md5(File file) throws IOException {

        MessageDigest messageDigest = null;
        byte[] md5Bytes = null;

        FileInputStream fis = null;
        FileChannel fileChannel = null;
        try {
            messageDigest = MessageDigest.getInstance("");
            fis = new FileInputStream(file);
            fileChannel = fis.getChannel();
            // The whole file is memory-mapped read-only from offset 0 to its current length and
            // fed to the digest in one update. A missing file fails earlier, at the
            // FileInputStream, with FileNotFoundException.
            MappedByteBuffer byteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            messageDigest.update(byteBuffer);
            md5Bytes = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } finally {
            // Both the stream and its channel are closed even when hashing throws.
            IOUtil.closeQuietly(fis);
            IOUtil.closeQuietly(fileChannel);
        }

        return toHexString(md5Bytes);
    }


    /**
     * get hash value of string
     */
    public static String md5(String text) {

        byte[] md5Bytes = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            // Text is encoded as UTF-8 before hashing; a null text throws NullPointerException.
            md5Bytes = messageDigest.digest(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        return toHexString(md5Bytes);
    }
}

/*
 * Obscures text by Base64-encoding its UTF-8 bytes and then reversing overlapping character
 * windows. dec undoes the windows from last to first and then Base64-decodes, so both sides need
 * the same width and padding.
 */
package com.qiniu.android.netdiag;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 一种概念性质的轻量级加密容器, 并不能视为密码学上的真正加密算法.
 * 其通过 base64及简单的移位操作以达到一定的加密目的.
 * <p>
 * 可实现文本级别的加密与解密功能.
 */
public class DoroCrypt {
    final int width;
    final int padding;


    public DoroCrypt() {
        this(5, 3);
    }

    public DoroCrypt(int width, int padding) {
        this.width   = width;
        this.padding = padding;
    }

    public String enc(String original) {
        char[] chars = new String(Base64.encode(original.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)).toCharArray();
        final int len = chars.length;
        int w = width;
        for (int i = 0; i < len; i = i + padding) {
            // Near the end the windows shrink to fit the remaining characters. For example, with
            // width 5, padding 3 and length 8, the windows start at 0, 3 and 6, and the last one
            // holds 2 characters.
            if (w + i > len) {
                w = len - i;
            }
            reverse(chars, i, Math.min(w, len - i));
        }
        return String.valueOf(chars);
    }


    public String dec(String encrypted) {
        char[] chars = encrypted.toCharArray();
        final int len = chars.length;
        // Each reversal undoes itself, so replaying the windows backwards restores the original
        // order. The first start, len - len % padding, can equal len and then gives an empty
        // window: for length 9 the starts are 9, 6, 3 and 0.
        for (int i = len - (len % padding); i >= 0; i = i - padding) {
            reverse(chars, i, Math.min(width, len - i));
        }

        String decrypted = String.valueOf(chars);
        return new String(Base64.decode(decrypted.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
    }

    /**
     * 原地倒序
     *
     * @param chars
     * @param start    左边界, 包含此位置
     * @param distance 形成顺序逆转的连续区间长度
     */
    void reverse(char[] chars, int start, int distance) {
        int half = distance / 2;

        int end = start + distance - 1;
        for (int i = 0; i < half; ++i) {
            int hi = start + i;
            int li = end - i;
            char h = chars[hi];
            char l = chars[li];

            chars[hi] = l;
            chars[li] = h;
        }
    }
}

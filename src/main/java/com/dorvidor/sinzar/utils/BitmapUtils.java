package com.dorvidor.sinzar.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps to bytes for WeChat share thumbnails (WeChat rejects thumbnails over its size limits).
 */
public class BitmapUtils {

    /**
     * JPEG bytes of at most maxKb kilobytes, lowering the quality (and then the size) until it fits.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, int maxKb) {
        if (bitmap == null) return new byte[0];
        Bitmap bmp = bitmap;
        byte[] bytes;
        while (true) {
            int quality = 100;
            bytes = compress(bmp, Bitmap.CompressFormat.JPEG, quality);
            while (bytes.length > maxKb * 1024 && quality > 10) {
                quality -= 10;
                bytes = compress(bmp, Bitmap.CompressFormat.JPEG, quality);
            }
            if (bytes.length <= maxKb * 1024 || bmp.getWidth() <= 16 || bmp.getHeight() <= 16) break;
            bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2, true);
        }
        return bytes;
    }

    /** Web-page share thumbnail (limit 32 KB). */
    public static byte[] bmpToByteArrayWeb(Bitmap bitmap, boolean needRecycle) {
        byte[] bytes = bmpToByteArray(bitmap, 32);
        if (needRecycle && bitmap != null) bitmap.recycle();
        return bytes;
    }

    /** Mini-program share cover (limit 128 KB). */
    public static byte[] bmpToByteArrayMini(Bitmap bitmap, boolean needRecycle) {
        byte[] bytes = bmpToByteArray(bitmap, 128);
        if (needRecycle && bitmap != null) bitmap.recycle();
        return bytes;
    }

    private static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }
}

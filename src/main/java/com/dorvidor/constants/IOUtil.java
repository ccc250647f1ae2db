/*
 * Collects stream, file and memory helpers: quiet closing, reading whole or partial streams into
 * bytes or text, writing text, copying between streams, recursive deletion, and readable sizes of
 * device RAM. None of the read, write or copy methods close the streams they are given. The caller
 * keeps ownership and must close them, for example with closeQuietly.
 */
package com.dorvidor.constants;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class IOUtil {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private IOUtil() {
    }

    /**
     * Swallows any Throwable from close, for cleanup paths where a failed close must not replace
     * the real result or exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable throwable) {
                // ignore
            }
        }
    }

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable throwable) {
                // ignore
            }
        }
    }


    public static byte[] readBytes(InputStream inputStream) throws IOException {
        BufferedInputStream bis;
        // An existing BufferedInputStream is reused rather than wrapped twice.
        if (inputStream instanceof BufferedInputStream) {
            bis = (BufferedInputStream) inputStream;
        } else {
            bis = new BufferedInputStream(inputStream);
        }

        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len = -1;
            // Reads in 1 KB chunks until the stream reports end with -1.
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            return bos.toByteArray();
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so the array returned above is
            // unaffected.
            closeQuietly(bos);
        }
    }

    public static byte[] readBytes(InputStream inputStream, long skip, int length) throws IOException {

        if (skip > 0) {
            long remaining = skip;
            // Stops early if skip reports no progress, so a stream shorter than skip is not an
            // error here; the shortfall shows up as the EOFException below.
            while (remaining > 0) {
                long skipped = inputStream.skip(remaining);
                if (skipped <= 0) {
                    break;
                }
                remaining -= skipped;
            }
        }

        // Reads exactly length bytes one at a time. Skipping 10 and reading 4 from a 12-byte
        // stream gets 2 bytes, then the third read returns -1 and throws. A length of 0 returns an
        // empty array, and a negative one fails at allocation.
        byte[] byteArray = new byte[length];
        for (int i = 0; i < length; i++) {
            int b = inputStream.read();
            if (b == -1) {
                throw new EOFException();
            }
            byteArray[i] = (byte) b;
        }

        return byteArray;
    }


    public static String readStr(InputStream inputStream) throws IOException {
        return readStr(inputStream, "UTF-8");
    }


    public static String readStr(InputStream inputStream, String charset) throws IOException {
        // A null or empty charset falls back to UTF-8.
        charset = TextUtils.isEmpty(charset) ? "UTF-8" : charset;

        BufferedInputStream bis;
        if (inputStream instanceof BufferedInputStream) {
            bis = (BufferedInputStream) inputStream;
        } else {
            bis = new BufferedInputStream(inputStream);
        }
        // The reader is not closed, because closing it would also close the caller's stream.
        InputStreamReader isReader = new InputStreamReader(bis, charset);

        StringBuilder strBuilder = new StringBuilder();
        int len = -1;
        char[] buf = new char[1024];
        while ((len = isReader.read(buf)) >= 0) {
            strBuilder.append(buf, 0, len);
        }
        return strBuilder.toString();
    }



    public static void writeStr(OutputStream outputStream, String text) throws IOException {
        writeStr(outputStream, text, "UTF-8");
    }

    public static void writeStr(OutputStream outputStream, String text, String charset) throws IOException {
        charset = TextUtils.isEmpty(charset) ? "UTF-8" : charset;

        OutputStreamWriter osWriter = new OutputStreamWriter(outputStream, charset);
        osWriter.write(text);
        // Flushing pushes the encoder's buffered bytes into outputStream; the writer is never
        // closed, so without it text could stay behind.
        osWriter.flush();
    }


    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        BufferedInputStream bis;
        if (inputStream instanceof BufferedInputStream) {
            bis = (BufferedInputStream) inputStream;
        } else {
            bis = new BufferedInputStream(inputStream);
        }

        BufferedOutputStream bos;
        if (outputStream instanceof BufferedOutputStream) {
            bos = (BufferedOutputStream) outputStream;
        } else {
            bos = new BufferedOutputStream(outputStream);
        }

        int len = -1;
        byte[] buf = new byte[1024];
        while ((len = bis.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }

        // The flush is required because a wrapper created here would otherwise be dropped with
        // bytes still in its buffer.
        bos.flush();
    }


    public static boolean deleteFileOrDir(File dir) {
        if (dir != null && dir.exists()) {
            if (dir.isFile()) {
                return dir.delete();
            } else {
                File[] files = dir.listFiles();
                // listFiles can return null, for example on an I/O error; then only the directory
                // itself is attempted.
                if (files != null) {
                    for (File file : files) {
                        // Children are deleted depth-first and their results ignored. If any child
                        // survives, the final delete of the non-empty directory returns false.
                        deleteFileOrDir(file);
                    }
                }
                return dir.delete();
            }
        } else {
            // A null or already absent path counts as deleted.
            return true;
        }
    }

    public static String formatFileSize(Context context, long fileSize) {
        // Formats the byte count into a short size string with units for the given context.
        return Formatter.formatFileSize(context, fileSize);
    }

    /**
     * 获取运行内存总大小
     */
    public static String getRAMTotalMemorySize(Context context) {
        // Both RAM queries fill a fresh MemoryInfo from ActivityManager; this one reports
        // totalMem, the next availMem.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);

        return IOUtil.formatFileSize(context, outInfo.totalMem);
    }

    public static String getRAMAvailableMemorySize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);

        return IOUtil.formatFileSize(context, outInfo.availMem);
    }
}

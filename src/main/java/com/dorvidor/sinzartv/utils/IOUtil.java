/*
 * Static helpers for streams and files: closing resources while ignoring errors, reading whole
 * streams as bytes or text, writing text, copying streams, deleting files or folders recursively,
 * and formatting memory sizes. None of the read, write or copy helpers closes the stream passed
 * in, so the caller keeps ownership. readBytes, readStr and copy wrap unbuffered streams in
 * buffered ones, and readStr and writeStr fall back to UTF-8 when the charset is empty.
 */
package com.dorvidor.sinzartv.utils;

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
import java.io.Reader;
import java.io.Writer;

/**
 * IO流和对拷文件的工具类。
 */
public class IOUtil {

  /**
   * 禁止外部直接实例化
   */
  private IOUtil() {

  }

  /**
   * 关闭Closeable类型对象。
   *
   * @param closeable Closeable类型对象。
   */
  public static void closeQuietly(Closeable closeable) {
    // Catching Throwable means even runtime errors from close are swallowed. Null is accepted, so
    // callers can pass resources that were never opened.
    if (closeable != null) {
      try {
        closeable.close();
      } catch (Throwable ignored) {

      }
    }
  }

  /**
   * 关闭Cursor。
   *
   * @param cursor Cursor对象。
   */
  public static void closeQuietly(Cursor cursor) {
    if (cursor != null) {
      try {
        cursor.close();
      } catch (Throwable ignored) {

      }
    }
  }

  /**
   * 读取输入流的全部bytes。
   *
   * @param inputStream 输入流。
   * @return 输入流中的全部bytes。
   */
  public static byte[] readBytes(InputStream inputStream) throws IOException {
    // 如果不是缓冲流则创建。
    if (!(inputStream instanceof BufferedInputStream)) {
      // The wrapper only adds a buffer and is not closed here, so the caller's stream stays open.
      inputStream = new BufferedInputStream(inputStream);
    }

    ByteArrayOutputStream baos = null;
    try {
      baos = new ByteArrayOutputStream();

      int count;
      byte[] buffer = new byte[1024];

      while ((count = inputStream.read(buffer)) != -1) {
        baos.write(buffer, 0, count);
      }

      return baos.toByteArray();
    } finally {
      // Closing a ByteArrayOutputStream does not affect data already taken, so doing it after
      // toByteArray loses nothing.
      IOUtil.closeQuietly(baos);
    }
  }

  /**
   * 跳过指定长度后读取指定长度的bytes。
   *
   * @param inputStream 输入流。
   * @param skip        跳过的长度。
   * @param length      读取的长度。
   * @return 读取的bytes。
   */
  public static byte[] readBytes(InputStream inputStream, long skip, int length) throws IOException {
    // 跳过指定长度数据。
    if (skip > 0) {
      long count;

      // 开始跳过指定数据。
      do {
        // skip may move fewer bytes than asked, so it repeats until nothing remains or a call
        // skips nothing. For example, skipping 10,000 in steps of 4,096, 4,096 and 1,808 takes
        // three calls. If the stream ends first, the read below hits the end and throws.
        count = inputStream.skip(skip);
        skip -= count;
      } while (skip > 0 && count > 0);
    }

    // 读取指定长度数据并返回。
    byte[] bytes = new byte[length];
    // Returns exactly length bytes or throws EOFException, and a length of zero gives an empty
    // array.
    for (int i = 0; i < length; i++) {
      // Past end of stream read() gives -1, so short input is reported as an error.
      int b = inputStream.read();
      if (b == -1) {
        throw new EOFException();
      }
      bytes[i] = (byte) b;
    }

    return bytes;
  }

  /**
   * 读取输入流，使用带缓冲的输入流提升效率。
   *
   * @param inputStream 输入流。
   * @return 输入流中的全部字符串。
   */
  public static String readStr(InputStream inputStream) throws IOException {
    return IOUtil.readStr(inputStream, "UTF-8");
  }

  /**
   * 读取输入流，使用带缓冲的输入流提升效率。
   *
   * @param inputStream 输入流。
   * @param charset     编码。
   * @return 输入流中的全部字符串。
   */
  public static String readStr(InputStream inputStream, String charset) throws IOException {
    // 设置默认编码。
    charset = TextUtils.isEmpty(charset) ? "UTF-8" : charset;

    // 如果不是缓冲输入流则创建。
    if (!(inputStream instanceof BufferedInputStream)) {
      inputStream = new BufferedInputStream(inputStream);
    }

    // 接受数据的内容。
    Reader reader = new InputStreamReader(inputStream, charset);
    // Text is collected in 1024-char chunks until the reader reports end of stream. The reader is
    // not closed, so the caller's stream stays open.
    StringBuilder stringWriter = new StringBuilder();

    int count;
    char[] buffer = new char[1024];

    // 读取数据。
    while ((count = reader.read(buffer)) >= 0) {
      stringWriter.append(buffer, 0, count);
    }

    // 返回读取内容。
    return stringWriter.toString();
  }

  /**
   * 写入输出流。
   *
   * @param outputStream 输出流。
   * @param str          字符串。
   */
  public static void writeStr(OutputStream outputStream, String str) throws IOException {
    IOUtil.writeStr(outputStream, str, "UTF-8");
  }

  /**
   * 写入输出流。
   *
   * @param outputStream 输出流。
   * @param str          字符串。
   * @param charset      编码。
   */
  public static void writeStr(OutputStream outputStream, String str, String charset) throws IOException {
    // 设置默认编码。
    charset = TextUtils.isEmpty(charset) ? "UTF-8" : charset;

    // An unknown charset name throws UnsupportedEncodingException here. The writer is flushed but
    // not closed, because closing it would also close outputStream.
    Writer writer = new OutputStreamWriter(outputStream, charset);
    writer.write(str);
    writer.flush();
  }

  /**
   * 拷贝输入输出流。
   *
   * @param src 来源输入流。
   * @param dst 目标输出流。
   */
  public static void copy(InputStream src, OutputStream dst) throws IOException {
    // 如果不是缓冲输入流则创建。
    if (!(src instanceof BufferedInputStream)) {
      src = new BufferedInputStream(src);
    }

    // 如果不是缓冲输出流则创建。
    if (!(dst instanceof BufferedOutputStream)) {
      // Data written to the buffered wrapper stays there until flush, so the flush after the loop
      // is what pushes the last partial buffer to the original stream.
      dst = new BufferedOutputStream(dst);
    }

    byte[] buffer = new byte[1024];
    int length;

    // 开始拷贝数据。
    while ((length = src.read(buffer)) != -1) {
      dst.write(buffer, 0, length);
    }

    // 刷新并推进数据。
    dst.flush();
  }

  /**
   * 删除文件或文件夹
   *
   * @param delFile 要删除的文件或文件夹。
   */
  public static boolean deleteFileOrDir(File delFile) {

    // A null or missing target counts as already deleted and returns true.
    if (delFile == null || !delFile.exists()) {
      return true;
    }

    if (delFile.isFile()) {
      return delFile.delete();
    }

    // A folder can only be deleted once it is empty, so its children go first. Their results are
    // ignored, and the final delete returns false if anything remained. listFiles gives null when
    // the folder cannot be listed.
    File[] fileArray = delFile.listFiles();
    if (fileArray != null) {
      for (File temp : fileArray) {
        deleteFileOrDir(temp);
      }
    }

    return delFile.delete();
  }

  public static String formatFileSize(Context context, long size) {
    // Turns a byte count into a short, locale-aware size string. Whether units step by 1000 or
    // 1024 depends on the Android version.
    return Formatter.formatFileSize(context, size);
  }

  public static String getRAMTotalMemorySize(Context context) {
    ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    // getMemoryInfo fills mi in place, and totalMem is in bytes until it is formatted.
    am.getMemoryInfo(mi);
    return IOUtil.formatFileSize(context, mi.totalMem);
  }

  public static String getRAMAvailableMemorySize(Context context) {
    ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    // availMem is a snapshot taken at call time, so repeated calls can return different sizes.
    am.getMemoryInfo(mi);
    return IOUtil.formatFileSize(context, mi.availMem);
  }
}

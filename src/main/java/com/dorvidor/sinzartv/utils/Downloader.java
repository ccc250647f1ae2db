/*
 * Downloads one URL to a file on an AsyncTask worker thread and reports to a DownloadListener on
 * the main thread. doInBackground streams the body into path and publishes a percent when the
 * length is known, or a running byte count otherwise. It returns the URL on success, an empty
 * string when cancelled, or null on failure. onPostExecute maps these to downloadCompleted(true),
 * downloadCancel and downloadCompleted(false). cancelDownload only sets a flag that the copy loop
 * checks after each read.
 */
package com.dorvidor.sinzartv.utils;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader extends AsyncTask<String, String, String> {


  private final File path;
  /**
   * volatile because cancelDownload runs on a different thread from the loop that reads the flag.
   */
  private volatile boolean isCancel = false;
  /**
   * The last value passed to the listener, used to drop repeats. It is only touched on the main
   * thread.
   */
  private String lastProgress = "";
  private DownloadListener downloadListener;

  public Downloader(File path, DownloadListener downloadListener) {
    this.downloadListener = downloadListener;
    this.path = path;
  }

  /**
   * 取消下载
   */
  public void cancelDownload() {
    isCancel = true;
  }

  @Override
  protected String doInBackground(String... sUrl) {
    // execute must be given at least one URL, and only the first is downloaded.
    String url = sUrl[0];
    MyLogger.printStr("START : " + url);
    long total = 0;
    InputStream input = null;
    HttpURLConnection connection = null;
    FileOutputStream output = null;
    try {
      URL urls = new URL(url);
      connection = (HttpURLConnection) urls.openConnection();
      connection.setInstanceFollowRedirects(true);
      connection.setRequestMethod("GET");
      // Asks for an uncompressed body so that the content length matches the bytes read and the
      // percent stays correct.
      connection.setRequestProperty("Accept-Encoding", "identity");
      connection.connect();
      // Any status other than 200 returns null before the output file is opened, so no file is
      // created.
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return null;
      }
      int lenghtOfFile = connection.getContentLength();
      input = connection.getInputStream();
      // If the folders cannot be made, the FileOutputStream below throws an IOException, and the
      // download returns null.
      path.getParentFile().mkdirs();
      output = new FileOutputStream(new File(path.getParent(), path.getName()));

      byte data[] = new byte[1024 * 1024];
      int count;
      while ((count = input.read(data)) > 0) {
        // Checked once per read, so a cancel is noticed only after the next read returns. The
        // partial file is left on disk.
        if (isCancel) {
          return "";
        }
        long code = connection.getContentLength();
        total += count;
        if (lenghtOfFile <= 0) {
          publishProgress("" + total);
        } else {
          // Example: with 2,000,000 bytes expected and 500,000 read, 500000*100/2000000 gives 25.
          // total is a long, so the product does not overflow on large files.
          publishProgress("" + (total * 100 / lenghtOfFile));
        }
        output.write(data, 0, count);
      }
    } catch (IOException e) {
      // The finally block below still closes both streams before null is returned.
      return null;
    } finally {
      try {
        if (input != null) {
          input.close();
        }
        if (output != null) {
          output.flush();
          output.close();
        }
      } catch (Exception e) {
      }
    }
    return url;
  }

  public void setDownloadListener(DownloadListener downloadListener) {
    this.downloadListener = downloadListener;
  }

  @Override
  protected void onProgressUpdate(String... values) {
    if (downloadListener == null) {
      return;
    }
    // A percent can stay the same across several reads, so repeats are skipped and the listener
    // sees only changes.
    if (lastProgress.equals(values[0])) {
      return;
    }
    lastProgress = values[0];

    // With no known length this is a byte count, so it is capped at the int maximum above about 2 GB.
    downloadListener.onProgressUpdate((int) Math.min(Long.parseLong(lastProgress), Integer.MAX_VALUE));
  }

  @Override
  protected void onPostExecute(String url) {
    if (downloadListener == null) {
      return;
    }
    if (url == null) {
      downloadListener.downloadCompleted(false);
    } else if (url.equals("")) {
      downloadListener.downloadCancel();
    } else {
      downloadListener.downloadCompleted(true);
    }
  }

  public interface DownloadListener {
    void downloadCompleted(boolean success);

    void onProgressUpdate(int pro);

    void downloadCancel();
  }
}

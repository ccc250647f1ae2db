/*
 * Runs one APK download at a time on a plain background thread through an OkHttp call, writing
 * into FILE_PATH and posting each result to the main thread. Every start replaces the listener,
 * and setDownloadListener can swap it, so progress and results reach whichever listener is current
 * when the post runs. isDownload blocks a second start until finish clears it on the main thread.
 * cancel aborts the call, and the thread then reports the download as cancelled.
 */
package com.dorvidor.sinzar.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.xutils.common.util.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new APK once at a time and reports progress, the finished file (checked against
 * its md5 when one is given), failure or cancelling to the current listener on the main thread.
 */
public class ApkUpdateUtils {
    private static ApkUpdateUtils instance;

    public boolean isDownload = false;
    private OnUpdateClickListener listener;
    private Call call;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ApkUpdateUtils getInstance() {
        if (instance == null) instance = new ApkUpdateUtils();
        return instance;
    }

    public void setDownloadListener(OnUpdateClickListener listener) {
        this.listener = listener;
    }

    public void startUpdate(String url, String md5, OnUpdateClickListener listener) {
        // The listener is taken even when the start is refused, so a screen reopened during a
        // running download begins getting its progress.
        this.listener = listener;
        if (isDownload || TextUtils.isEmpty(url)) return;
        isDownload = true;
        File dir = new File(Constants.FILE_PATH);
        dir.mkdirs();
        // With an md5 the file is update_<md5>.apk; without one, every download reuses
        // update_new.apk.
        File file = new File(dir, "update_" + (TextUtils.isEmpty(md5) ? "new" : md5) + ".apk");
        call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        new Thread(() -> {
            try (Response response = call.execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    finish(2, null);
                    return;
                }
                long total = response.body().contentLength();
                long done = 0;
                int last = -1;
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            // Percent of the content length: with 50 MB in total and 25 MB read, p
                            // is 50. An unknown length (-1) skips progress altogether.
                            int p = (int) (done * 100 / total);
                            // Only changes are posted, so there are at most 101 posts per download
                            // rather than one per 8 KB buffer.
                            if (p != last) {
                                last = p;
                                handler.post(() -> {
                                    if (ApkUpdateUtils.this.listener != null) ApkUpdateUtils.this.listener.progress(p);
                                });
                            }
                        }
                    }
                }
                // Compares the file's digest ignoring case; a mismatch deletes the file and
                // reports failure.
                if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(MD5.md5(file))) {
                    file.delete();
                    finish(2, null);
                } else {
                    finish(1, file);
                }
            } catch (Exception e) {
                file.delete();
                // An exception after cancel() is reported as cancelled and any other as failed;
                // the partial file is deleted in both cases.
                finish(call.isCanceled() ? 3 : 2, null);
            }
        }).start();
    }

    public void cancel() {
        if (call != null) call.cancel();
    }

    /** 1 done, 2 failed, 3 cancelled */
    private void finish(int result, File file) {
        handler.post(() -> {
            // Cleared on the main thread before the listener runs, so install or fail may start a
            // new download.
            isDownload = false;
            if (listener == null) return;
            if (result == 1) listener.install(file);
            else if (result == 2) listener.fail();
            else listener.cancel();
        });
    }

    public interface OnUpdateClickListener {
        void progress(int progress);

        void install(File file);

        void fail();

        void cancel();
    }
}

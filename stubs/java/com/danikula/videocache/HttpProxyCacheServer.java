/*
 * Stand-in for AndroidVideoCache (com.danikula:videocache, not served by Maven Central): no local
 * proxy. A URL counts as cached when its file exists under the app's cache dir (video-cache/, named
 * from the URL's MD5); getProxyUrl hands out that file's URI when it may, and otherwise the
 * original URL, and then fills the cache file in the background so a later visit finds it.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";

    private final File cacheDir;
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<>());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "video-cache");
        thread.setDaemon(true);
        return thread;
    });

    public HttpProxyCacheServer(Context context) {
        this.cacheDir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
    }

    /** Whether the whole file behind the URL is in the cache. */
    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    /**
     * The cached file's URI when the URL is cached and a file URI is allowed; otherwise the
     * original URL, and an http(s) URL not yet cached starts filling the cache.
     */
    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        File file = cacheFile(url);
        if (file.exists()) {
            if (allowCachedFileUri) {
                return Uri.fromFile(file).toString();
            }
            return url;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            fill(url, file);
        }
        return url;
    }

    private File cacheFile(String url) {
        String name = md5(url);
        String path = Uri.parse(url).getLastPathSegment();
        if (path != null) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0 && path.length() - dot <= 5) {
                name += path.substring(dot);
            }
        }
        return new File(cacheDir, name);
    }

    private void fill(final String url, final File file) {
        if (!loading.add(url)) return;
        executor.execute(() -> {
            File tmp = new File(file.getPath() + ".download");
            HttpURLConnection connection = null;
            try {
                if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                    throw new IOException("cannot create " + cacheDir);
                }
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!tmp.renameTo(file)) {
                    throw new IOException("cannot move " + tmp + " to " + file);
                }
            } catch (IOException e) {
                Log.w(TAG, "caching " + url + " failed", e);
                tmp.delete();
            } finally {
                if (connection != null) connection.disconnect();
                loading.remove(url);
            }
        });
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.dorvidor.sinzar.download.download;

import android.content.Context;

/**
 * The download engine's settings, made with VideoDownloadManager.Build: where files go, the
 * connect and read timeouts, how many tasks run at once, and whether HLS segments are merged.
 */
public class VideoDownloadConfig {
    private final Context context;
    private final String cacheRoot;
    private final int readTimeOut;
    private final int connTimeOut;
    private final int concurrentCount;
    private final boolean ignoreCertErrors;
    private final boolean shouldM3U8Merged;

    public VideoDownloadConfig(Context context, String cacheRoot, int readTimeOut, int connTimeOut,
                               int concurrentCount, boolean ignoreCertErrors, boolean shouldM3U8Merged) {
        this.context = context;
        this.cacheRoot = cacheRoot;
        this.readTimeOut = readTimeOut;
        this.connTimeOut = connTimeOut;
        this.concurrentCount = concurrentCount;
        this.ignoreCertErrors = ignoreCertErrors;
        this.shouldM3U8Merged = shouldM3U8Merged;
    }

    public Context getContext() {
        return context;
    }

    public String getCacheRoot() {
        return cacheRoot;
    }

    public int getReadTimeOut() {
        return readTimeOut;
    }

    public int getConnTimeOut() {
        return connTimeOut;
    }

    public int getConcurrentCount() {
        return concurrentCount;
    }

    public boolean ignoreCertErrors() {
        return ignoreCertErrors;
    }

    public boolean shouldM3U8Merged() {
        return shouldM3U8Merged;
    }
}

package com.dorvidor.sinzar.download;

import android.content.Context;

/**
 * App-wide settings of the M3U8 downloader, made once at start-up (DownloadTask): debug mode turns
 * on the engine's logging.
 */
public class M3U8DownloaderConfig {
    private static boolean debugMode;
    private final Context context;

    private M3U8DownloaderConfig(Context context) {
        this.context = context;
    }

    public static M3U8DownloaderConfig build(Context context) {
        return new M3U8DownloaderConfig(context);
    }

    public M3U8DownloaderConfig setDebugMode(boolean debug) {
        debugMode = debug;
        return this;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}

package com.dorvidor.sinzar.download.download.utils;

import android.content.Context;

import java.io.File;

/**
 * Where downloads are kept: a "Video" folder in the app's external files (its private files when
 * there is no external storage).
 */
public class VideoStorageUtils {

    public static File getVideoCacheDir(Context context) {
        File base = context.getExternalFilesDir("Video");
        if (base == null) base = new File(context.getFilesDir(), "Video");
        return new File(base, "download");
    }
}

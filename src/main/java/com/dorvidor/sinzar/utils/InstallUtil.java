/*
 * Starts the system package installer for the APK at the path that was given with the activity at
 * construction.
 */
package com.dorvidor.sinzar.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens the system installer for a downloaded APK.
 */
public class InstallUtil {
    private final Activity mActivity;
    private final String mPath;

    public InstallUtil(Activity activity, String path) {
        mActivity = activity;
        mPath = path;
    }

    public void install() {
        File file = new File(mPath);
        // A missing file ends the call, and nothing is started.
        if (!file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 on, a content URI from the FileProvider with authority package name
            // plus .fileprovider is needed, and the read grant lets the installer open it.
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mActivity.startActivity(intent);
    }
}

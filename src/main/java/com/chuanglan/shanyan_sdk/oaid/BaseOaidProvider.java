package com.chuanglan.shanyan_sdk.oaid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public class BaseOaidProvider implements OaidProvider {
    protected static boolean providerInstalled = false;
    /**
     * Static, so one value serves all providers; null or empty makes the next getOaid query again.
     */
    private static String cachedOaid;
    protected boolean queried = false;

    private String authority;
    private String path;
    private String[] queryColumns;

    public BaseOaidProvider(String authority, String path) {
        this.authority = authority;
        this.path = path;
    }

    public void setQueryColumns(String[] columns) {
        queryColumns = columns;
    }

    @SuppressLint("Recycle")
    @Override
    public String getOaid(Context context) {
        // A failed query resets the cache to null, so a later call retries.
        if (TextUtils.isEmpty(cachedOaid)) {
            try {
                Uri uri = Uri.parse("content://" + authority + "/" + path);
                // queryColumns is passed as the selection arguments; no projection, selection or
                // sort order is given.
                Cursor cursor = context.getContentResolver().query(uri, null, null, queryColumns, null);
                if (cursor != null) {
                    try {
                        cursor.moveToFirst();
                        int oaid_cloumn = cursor.getColumnIndex("value");
                        cachedOaid = cursor.getString(oaid_cloumn);
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Throwable ignored) {
                cachedOaid = null;
            }
        }
        return cachedOaid;
    }

    @Override
    public boolean isSupported(Context context) {
        return true;
    }

    @Override
    public boolean isProviderInstalled(Context context) {
        // Once queried, the stored answer is returned without another PackageManager lookup.
        if (queried) {
            return providerInstalled;
        }
        if (context == null) {
            return false;
        }
        try {
            PackageManager manager = context.getPackageManager();
            providerInstalled = manager != null && manager.resolveContentProvider(authority, 0) != null;
        } catch (Throwable ignored) {
            providerInstalled = false;
        }
        queried = true;
        return providerInstalled;
    }
}

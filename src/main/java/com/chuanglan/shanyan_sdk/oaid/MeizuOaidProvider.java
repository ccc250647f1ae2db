/*
 * Adapts the base provider to the authority com.meizu.flyme.openidsdk with an empty path.
 * isSupported2 counts an installed provider as supported. Otherwise it queries with selection
 * argument "support" and treats a "value" of "0" as supported. getOaid2 sets the selection
 * argument "oaid" and delegates to the base getOaid, so the shared static cache applies.
 */
package com.chuanglan.shanyan_sdk.oaid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Meizu oaid provider
 */
public class MeizuOaidProvider extends BaseOaidProvider {
    private boolean supported = false;
    private boolean checked = false;

    public MeizuOaidProvider() {
        super("com.meizu.flyme.openidsdk", "");
    }

    @SuppressLint("Recycle")
    public boolean isSupported2(Context context) {
        // When the base check finds the provider, the support query is skipped.
        if (!super.isProviderInstalled(context)) {
            Uri uri = Uri.parse("content://" + "com.meizu.flyme.openidsdk" + "/");
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, null, null, new String[]{"support"}, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    int oaid_cloumn = cursor.getColumnIndex("value");
                    if (oaid_cloumn >= 0) {
                        String value = cursor.getString(oaid_cloumn);
                        // An empty value returns false without setting supported or checked.
                        if (TextUtils.isEmpty(value)) {
                            return false;
                        }
                        supported = "0".equals(value);
                    } else {
                        supported = false;
                    }
                } else {
                    return false;
                }
            } catch (Throwable ignored) {
                supported = false;
                return false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            supported = true;
        }
        // Only reached by paths that fall through; the early returns leave checked unchanged.
        checked = true;
        return supported;
    }

    public String getOaid2(Context context) {
        setQueryColumns(new String[]{"oaid"});
        return super.getOaid(context);
    }
}

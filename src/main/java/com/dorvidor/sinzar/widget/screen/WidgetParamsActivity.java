/*
 * Runs once per launch. It reads the query of the incoming intent's data uri. Only when the query
 * carries a non-empty widget_type does it write page, id, open_type, url and widget_type through
 * SPUtils under the name widget. It then starts MainActivity and finishes itself. Without a uri or
 * a widget_type it still opens MainActivity but leaves the stored values as they were.
 */
package com.dorvidor.sinzar.widget.screen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.utils.SPUtils;

/**
 * Receives the widgets' taps (ACTION_VIEW post://sinzar/params?widget_type=...), stores the
 * parameters in SP "widget" where MainActivity.widgetParams reads them, and opens MainActivity.
 * The banner widget appends its target url unencoded as the last field, so "url" is everything
 * after "url=".
 */
public class WidgetParamsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent() == null ? null : getIntent().getData();
        if (uri != null) {
            String type = uri.getQueryParameter("widget_type");
            if (!TextUtils.isEmpty(type)) {
                SPUtils.saveString(this, "widget", "page", valueOrEmpty(uri.getQueryParameter("page")));
                SPUtils.saveString(this, "widget", "id", valueOrEmpty(uri.getQueryParameter("id")));
                // A missing or non-numeric open_type is stored as -1. parseInt throws on null as
                // well, and the catch absorbs it.
                int openType = -1;
                try {
                    openType = Integer.parseInt(uri.getQueryParameter("open_type"));
                } catch (Exception ignored) {
                }
                SPUtils.saveInt(this, "widget", "open_type", openType);
                String query = uri.getEncodedQuery();
                // Searches the raw encoded query so the url keeps its own & and = characters. For
                // widget_type=1&url=p?x=1&y=2, the stored url is p?x=1&y=2.
                int at = query == null ? -1 : query.indexOf("url=");
                SPUtils.saveString(this, "widget", "url", at < 0 ? "" : Uri.decode(query.substring(at + 4)));
                SPUtils.saveString(this, "widget", "widget_type", type);
            }
        }
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity to the top rather
        // than stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }
}

/*
 * Stand-in for Tencent X5 / TBS (com.tencent.smtt, not served by Maven Central): a plain stand-in
 * handing on to Android's android.webkit.WebView; the page-loading callbacks, called by WebView
 * from the system WebView's own client.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class WebViewClient {

    /** Return true to keep the WebView from loading the URL itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    /** Return a response to serve the request from it; null lets the WebView load it. */
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }
}

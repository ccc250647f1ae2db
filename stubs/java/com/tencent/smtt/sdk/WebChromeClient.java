/*
 * Stand-in for Tencent X5 / TBS (com.tencent.smtt, not served by Maven Central): a plain stand-in
 * handing on to Android's android.webkit.WebView; the page's progress, title and JavaScript
 * dialogs, called by WebView from the system WebView's chrome client.
 */
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /** Return true when the app shows the alert itself and answers result. */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    /** Return true when the app shows the confirm dialog itself and answers result. */
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }
}

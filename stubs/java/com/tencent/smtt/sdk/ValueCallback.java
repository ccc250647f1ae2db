/*
 * Stand-in for Tencent X5 / TBS (com.tencent.smtt, not served by Maven Central): a plain stand-in
 * handing on to Android's android.webkit.WebView; receives a value, such as the result of
 * evaluateJavascript.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}

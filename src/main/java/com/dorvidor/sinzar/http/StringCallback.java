package com.dorvidor.sinzar.http;

/**
 * The raw-text variant of HttpCallback: RetrofitHelper.getRequest(url, StringCallback) and
 * requestRecent hand the response body over as it came.
 */
public abstract class StringCallback {

    public abstract void onSuccess(String s);

    public void onError(Throwable e) {
    }
}

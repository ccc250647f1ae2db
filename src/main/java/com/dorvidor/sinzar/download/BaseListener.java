/*
 * Callbacks signalling that a task started or failed with a throwable.
 */
package com.dorvidor.sinzar.download;

public interface BaseListener {
    void onStart();

    void onError(Throwable ex);
}

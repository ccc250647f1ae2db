/*
 * Receives a parsed BasePojo. Only onSuccess must be implemented; error and subscription handling
 * are optional.
 */
package com.dorvidor.sinzar.http;

import com.dorvidor.sinzar.bean.BasePojo;

import io.reactivex.disposables.Disposable;

public interface HttpCallback<T> {

    void onSuccess(BasePojo<T> basePojo);
    default void onError(Throwable t) {

    }
    default void onSubscribe(Disposable d) {
    }

}

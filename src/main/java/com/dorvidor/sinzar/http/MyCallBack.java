/*
 * Parses an xUtils string response into BasePojo<T> with Gson and passes it to ok. The cancel,
 * error and finish callbacks do nothing.
 */
package com.dorvidor.sinzar.http;

import com.dorvidor.sinzar.bean.BasePojo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.xutils.common.Callback;

public abstract class MyCallBack<T> implements Callback.CommonCallback<String> {
    @Override
    public void onSuccess(String result) {
        // T is read from the subclass's generic superclass. Subclasses must therefore name T, e.g.
        // new MyCallBack<OrderBean>() {...}.
        Type dataType = ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        Type type = TypeToken.getParameterized(BasePojo.class, dataType)
                .getType();
        BasePojo<T> sdPojo = new Gson().fromJson(result, type);
        ok(sdPojo);
    }

    // 获响应信息
    protected abstract void ok(BasePojo<T> result);

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onFinished() {
    }
}

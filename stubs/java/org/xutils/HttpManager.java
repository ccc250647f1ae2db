// Stand-in for xUtils3 (org.xutils, not served by Maven Central):
// x.http(): sends a RequestParams through OkHttp on a background thread and calls the callback on
// the main thread (onWaiting/onStarted/onLoading for a ProgressCallback, then onSuccess, onError or
// onCancelled, then onFinished). The result type is the callback's type argument: String,
// JSONObject, JSONArray, byte[], or File (saved to the params' save-file path). A status of 300 or
// more is an HttpException carrying the code and the answer body.
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs each request on a new daemon thread with one OkHttp client fixed at 15-second timeouts,
 * then posts the callbacks to the main thread. xUtils itself uses its own connection code, a
 * shared thread pool and retries, none of which this stub has.
 */
public final class HttpManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    HttpManager() {
    }

    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        return request("GET", params, callback);
    }

    public <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback) {
        return request("POST", params, callback);
    }

    private <T> Callback.Cancelable request(String method, RequestParams params, Callback.CommonCallback<T> callback) {
        Task<T> task = new Task<>(callback, resultType(callback));
        Request request;
        try {
            request = build(method, params);
        } catch (RuntimeException e) {
            MAIN.post(() -> task.fail(e));
            return task;
        }
        if (callback instanceof Callback.ProgressCallback) {
            MAIN.post(((Callback.ProgressCallback<T>) callback)::onWaiting);
        }
        task.call = client.newCall(request);
        Thread thread = new Thread(() -> task.run(params), "xutils-http");
        thread.setDaemon(true);
        thread.start();
        return task;
    }

    private static Request build(String method, RequestParams params) {
        HttpUrl url = HttpUrl.get(params.getUri());
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (KeyValue kv : params.getQueryStringParams()) {
            urlBuilder.addQueryParameter(kv.key, kv.value == null ? null : String.valueOf(kv.value));
        }
        List<KeyValue> bodyParams = params.getBodyParams();
        RequestBody body = null;
        if ("GET".equals(method)) {
            for (KeyValue kv : bodyParams) {
                urlBuilder.addQueryParameter(kv.key, kv.value == null ? null : String.valueOf(kv.value));
            }
        } else if (params.isMultipart()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < bodyParams.size(); i++) {
                KeyValue kv = bodyParams.get(i);
                if (kv.value instanceof File) {
                    File file = (File) kv.value;
                    String type = params.getBodyParamContentType(i);
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart(kv.key, file.getName(), RequestBody.create(file, mediaType));
                } else {
                    multipart.addFormDataPart(kv.key, kv.value == null ? "" : String.valueOf(kv.value));
                }
            }
            if (bodyParams.isEmpty()) {
                multipart.addFormDataPart("", "");
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (KeyValue kv : bodyParams) {
                form.add(kv.key, kv.value == null ? "" : String.valueOf(kv.value));
            }
            body = form.build();
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        for (RequestParams.Header header : params.getHeaders()) {
            if (body != null && header.key.equalsIgnoreCase("Content-Type")) {
                continue; // the body carries its own content type
            }
            builder.addHeader(header.key, header.value == null ? "" : String.valueOf(header.value));
        }
        builder.method(method, body);
        return builder.build();
    }

    /** The type argument T of the callback's CommonCallback<T>; String when it cannot be found. */
    private static Type resultType(Object callback) {
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type found = findType(c.getGenericInterfaces());
            if (found != null) {
                return found;
            }
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                found = findType(((Class<?>) ((ParameterizedType) superType).getRawType()).getGenericInterfaces());
                if (found != null) {
                    return found;
                }
            }
        }
        return String.class;
    }

    private static Type findType(Type[] interfaces) {
        for (Type type : interfaces) {
            if (type instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) type;
                Type raw = p.getRawType();
                if ((raw == Callback.CommonCallback.class || raw == Callback.ProgressCallback.class)
                        && p.getActualTypeArguments()[0] instanceof Class) {
                    return p.getActualTypeArguments()[0];
                }
            }
        }
        return null;
    }

    private static final class Task<T> implements Callback.Cancelable {
        final Callback.CommonCallback<T> callback;
        final Type resultType;
        volatile Call call;
        private volatile boolean cancelled;
        private boolean finished;

        Task(Callback.CommonCallback<T> callback, Type resultType) {
            this.callback = callback;
            this.resultType = resultType;
        }

        void run(RequestParams params) {
            if (callback instanceof Callback.ProgressCallback) {
                MAIN.post(() -> {
                    if (!cancelled) {
                        ((Callback.ProgressCallback<T>) callback).onStarted();
                    }
                });
            }
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (response.code() >= 300) {
                    HttpException ex = new HttpException(response.code(), response.message());
                    ex.setResult(body != null ? body.string() : null);
                    MAIN.post(() -> fail(ex));
                    return;
                }
                Object result = read(body, params);
                MAIN.post(() -> succeed(result));
            } catch (Throwable e) {
                if (cancelled) {
                    return;
                }
                MAIN.post(() -> fail(e));
            }
        }

        private Object read(ResponseBody body, RequestParams params) throws Exception {
            // The body is written straight to the save path, with no temporary file and no resume
            // of a partial download, which xUtils offers through autoResume.
            if (resultType == File.class) {
                File file = new File(params.getSaveFilePath());
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                long total = body != null ? body.contentLength() : -1;
                long current = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (cancelled) {
                            throw new IOException("cancelled");
                        }
                        out.write(buffer, 0, n);
                        current += n;
                        // onLoading is posted once per 8 KB buffer, always with isDownloading true
                        // and without xUtils' time-based throttling, and uploads report no
                        // progress.
                        progress(total, current);
                    }
                }
                return file;
            }
            if (resultType == byte[].class) {
                return body != null ? body.bytes() : new byte[0];
            }
            String text = body != null ? body.string() : "";
            if (resultType == JSONObject.class) {
                return new JSONObject(text);
            }
            if (resultType == JSONArray.class) {
                return new JSONArray(text);
            }
            return text;
        }

        private void progress(long total, long current) {
            if (callback instanceof Callback.ProgressCallback) {
                MAIN.post(() -> {
                    if (!cancelled) {
                        ((Callback.ProgressCallback<T>) callback).onLoading(total, current, true);
                    }
                });
            }
        }

        @SuppressWarnings("unchecked")
        private void succeed(Object result) {
            if (cancelled || finished) {
                return;
            }
            try {
                callback.onSuccess((T) result);
            } catch (Throwable e) {
                callback.onError(e, true);
            }
            finish();
        }

        void fail(Throwable e) {
            if (cancelled || finished) {
                return;
            }
            callback.onError(e, false);
            finish();
        }

        private void finish() {
            finished = true;
            callback.onFinished();
        }

        @Override
        public void cancel() {
            if (cancelled) {
                return;
            }
            cancelled = true;
            if (call != null) {
                call.cancel();
            }
            Runnable notify = () -> {
                if (!finished) {
                    callback.onCancelled(new Callback.CancelledException("cancelled by user"));
                    finish();
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notify.run();
            } else {
                MAIN.post(notify);
            }
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}

/*
 * Builds OkHttp clients and Retrofit services, and wraps GET, POST, DELETE, JSON and multipart
 * calls behind callback methods on one shared RetrofitHelper instance. Most calls get their client
 * from getClient. Its interceptor adds token, language, device, region and mode headers to each
 * request and posts "login" on EventBus when the server answers 401. BaseInfo and BaseGuoInfo take
 * their base URL from Constants, first restoring the saved server URLs when BASE_URL is still
 * empty. The RxJava calls run on an io thread and reach their callbacks on the Android main
 * thread, and many of their failures are shown through showToast. getAdilToken and requestRecent
 * build their own clients without those headers, and the upload methods use a Retrofit Callback
 * instead of RxJava.
 */
package com.dorvidor.sinzar.http;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.ModeBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.http.dns.OkHttpDns;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Reached through getInstance. userId and userType are instance state that getAdilToken overwrites
 * on each call.
 */
public class RetrofitHelper {

    /**
     * Request-kind codes that requestRecent maps to the GET, POST and DELETE methods of
     * ApiService.
     */
    public interface HttpStatus {
        int GET = 1;
        int POST = 2;
        int DELETE = 3;
    }

    private static RetrofitHelper helper;
    /**
     * Set by getAdilToken to the stored user's id, or to a time-based value when no user is
     * stored.
     */
    private long userId;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static RetrofitHelper getInstance() {
        if (helper == null) {
            helper = new RetrofitHelper();
        }
        return helper;
    }

    private String paramUrl = "";

    /**
     * Builds a new client on every call with the current LangManager language, so a language
     * change applies to the next service that is built.
     */
    public OkHttpClient getOkHttpClient() {
        return getClient(LangManager.getInstance().lang);
    }

    /**
     * Sent as the userType parameter of the token request; getAdilToken sets it.
     */
    String userType = "0";

    /**
     * Used by requestRecent's client; the other client builders look up their own trust manager.
     */
    X509TrustManager trustManager = systemTrustManager();

    /**
     * Instance logging interceptor used by requestRecent. Its logger drops every message, so
     * nothing is printed even at BODY level.
     */
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
        }
    });

    /**
     * Result of getAdilToken: success after the token is stored, or failde with the server status
     * or -1.
     */
    public interface CallBack {
        void success();

        void failde(int status);
    }

    // Platform default trust manager, so server certificates are verified.
    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the system's default CA
            // certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Reached only when the factory offers no X509 manager, which every sslSocketFactory call
        // here needs.
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Fetches the translation token. A network or parse error reaches failde with -1.
     */
    public void getAdilToken(CallBack callBack) {
        // These locals shadow the instance fields, so this client shares neither with
        // requestRecent.
        X509TrustManager trustManager = systemTrustManager();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        UserModle user = App.getInstance().getUser_2();
        // Fallback id when no user is stored: the current time in ms plus floor(random × 100000),
        // a number from 0 to 99999. For example, a clock of 5000 ms and a draw of 0.00042 give
        // 5000 + 42 = 5042.
        userId = System.currentTimeMillis() + (long) Math.floor(Math.random() * (100000 - 1 + 1));
        userType = "0";
        if (user != null) {
            userId = user.id;
            // userType is reset on each call, so without a user it is "0". "2"
            // marks a VIP and "0" a non-VIP.
            if (user.isVip) {
                userType = "2";
            } else {
                userType = "0";
            }
        }
        // Language of the device locale, sent as osLanguage next to appLanguage from LangManager.
        String language = App.getInstance().getResources().getConfiguration().locale.getLanguage();


        // A TreeMap keeps the keys in alphabetical order, so the logged map and the parameter
        // order stay the same from call to call.
        TreeMap<String, String> requestMap = new TreeMap<>();
        requestMap.put("appVersion", String.valueOf(18849));
        requestMap.put("appLanguage", LangManager.getInstance().lang);
        requestMap.put("userId", userId + "");
        requestMap.put("userType", userType + "");
        requestMap.put("os", "Android " + Build.VERSION.RELEASE);
        requestMap.put("osLanguage", language);
        requestMap.put("platform", "1");
        // screenSize, cityName and cityCode are always sent as the same fixed text.
        requestMap.put("screenSize", "未知");
        // Height comes first: a screen 1920 high and 1080 wide gives "1920x1080".
        requestMap.put("resolutionSize", DensityUtil.getScreenHeight() + "x" + DensityUtil.getScreenWidth());
        requestMap.put("phoneModel", Build.BRAND);
        requestMap.put("cityName", "未知");
        requestMap.put("cityCode", "未知");
        MyLogger.printStr("token-header" + "=" + requestMap.toString());
        // The client is built only for this call against BASE_SERVER_URL and has none of
        // getClient's headers. ScalarsConverterFactory hands the body over as a raw String.
        new Retrofit.Builder().baseUrl(Constants.BASE_SERVER_URL).client(new OkHttpClient.Builder().dns(OkHttpDns.getInstance()).sslSocketFactory(new SSL(trustManager), trustManager)
                .addInterceptor(loggingInterceptor).addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The request passes through unchanged.
                        Request request = chain.request().newBuilder().build();
                        return chain.proceed(request);
                    }
                }).retryOnConnectionFailure(true).connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                .create(ApiService.class)
                .postAdilRequest("/translate/v2/token", requestMap)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt returns 0 when status is missing or not a number, so a body without
                    // status counts as success.
                    int status = jsonObject.optInt("status");
                    if (status == 0) {
                        JSONObject result = jsonObject.optJSONObject("result");
                        // The token is stored three ways: in Constants, through SPUtils under
                        // "adilToken", and in GlobalConstants.
                        Constants.TOKEN_ADIL = result.optString("token");
                        SPUtils.saveString(App.getInstance(), "adilToken", "adilToken", Constants.TOKEN_ADIL);
                        GlobalConstants.TOKEN_ADIL = Constants.TOKEN_ADIL;
                        if (callBack != null) {
                            callBack.success();
                        }
                    } else {
                        if (callBack != null) {
                            callBack.failde(status);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.failde(-1);
                    }
                }
            }

            // A network failure or JSON error reaches failde with -1.
            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.failde(-1);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends a request of kind type (a HttpStatus code) to url under RECENT_URL with params and
     * hands the raw body string to callBack on the main thread. Like getAdilToken, it uses its own
     * client without getClient's headers, and it builds a new Retrofit and client on every call.
     */
    public void requestRecent(int type, String url, Map<String, String> params, StringCallback callBack) {
        // Sets the level on the shared instance interceptor, so every requestRecent client runs at
        // BODY level.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        ApiService apiService = new Retrofit.Builder().baseUrl(Constants.RECENT_URL).client(new OkHttpClient.Builder().dns(OkHttpDns.getInstance()).sslSocketFactory(new SSL(trustManager), trustManager)
                .addInterceptor(loggingInterceptor).addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder().build();
                        return chain.proceed(request);
                    }
                }).retryOnConnectionFailure(true).connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                .create(ApiService.class);
        // GET is the default, so a type that matches no HttpStatus code, such as 0, still sends a
        // GET.
        Observable<String> request = apiService.getAdilRequest(url, params);
        if (type == HttpStatus.GET) {
            request = apiService.getAdilRequest(url, params);
        } else if (type == HttpStatus.POST) {
            request = apiService.postAdilRequest(url, params);
        } else if (type == HttpStatus.DELETE) {
            request = apiService.deleteAdilRequest(url, params);
        }
        // Subscribing starts the call on an io thread; onNext and onError are delivered on the
        // main thread.
        request.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

                if (callBack != null) {
                    callBack.onSuccess(s);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.onError(e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Builds the main API service on BASE_URL. If BASE_URL is empty, all server URLs are first
     * restored from the "URL_JSON" preferences, and the method runs again if one was found.
     */
    private ApiService BaseInfo() {
        // Server URLs not loaded yet: restore them from the saved settings, then retry.
        if (Constants.BASE_URL.isEmpty()) {
            // BASE_RES is restored from the BASE_GUOYU_URL key and GY_URL from GY_ADMIN_URL. Each
            // other field uses the key that matches its own name.
            Constants.SOCKET_URL = SPUtils.getString(App.getInstance(), "URL_JSON", "SOCKET_URL", "");
            Constants.BASE_URL = SPUtils.getString(App.getInstance(), "URL_JSON", "BASE_URL", "");
            Constants.BASE_RES = SPUtils.getString(App.getInstance(), "URL_JSON", "BASE_GUOYU_URL", "");
            Constants.BASE_SERVER_URL = SPUtils.getString(App.getInstance(), "URL_JSON", "BASE_SERVER_URL", "");
            Constants.BASE_CDN = SPUtils.getString(App.getInstance(), "URL_JSON", "BASE_CDN", "");
            Constants.WEB_SOCKET_URL = SPUtils.getString(App.getInstance(), "URL_JSON", "WEB_SOCKET_URL", "");
            Constants.GY_URL = SPUtils.getString(App.getInstance(), "URL_JSON", "GY_ADMIN_URL", "");
            Constants.VIDEO_SERVER = SPUtils.getString(App.getInstance(), "URL_JSON", "VIDEO_SERVER", "");
            Constants.MATHCH_SOCKET = SPUtils.getString(App.getInstance(), "URL_JSON", "MATHCH_SOCKET", "");
            // This recursion happens at most once, because the retried call finds BASE_URL set. If
            // the saved value is also empty, the code falls through with an empty base URL, which
            // Retrofit's baseUrl rejects with IllegalArgumentException.
            if (!Constants.BASE_URL.isEmpty()) return BaseInfo();
        }
        String URL = Constants.BASE_URL;
        // Each call builds a new Retrofit and, through getOkHttpClient, a new client, so Constants
        // and the language are read afresh for every request.
        ApiService apiService = new Retrofit.Builder().baseUrl(Constants.BASE_URL).client(getOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(ApiService.class);
        return apiService;
    }

    /**
     * Runs the same restore step as BaseInfo, keyed on BASE_URL being empty, but builds the
     * service on BASE_RES.
     */
    private ApiService BaseGuoInfo() {
        if (Constants.BASE_URL.isEmpty()) {
            Constants.SOCKET_URL = SPUtils.getString(App.getInstance(), "URL_JSON", "SOCKET_URL", "");
            Constants.BASE_URL = SPUtils.getString(App.getInstance(), "URL_JSON", "BASE_URL", "");
            Constants.BASE_RES = SPUtils.getString(App.getInstance(), "URL_JSON", "BASE_GUOYU_URL", "");
            Constants.BASE_SERVER_URL = SPUtils.getString(App.getInstance(), "URL_JSON", "BASE_SERVER_URL", "");
            Constants.BASE_CDN = SPUtils.getString(App.getInstance(), "URL_JSON", "BASE_CDN", "");
            Constants.WEB_SOCKET_URL = SPUtils.getString(App.getInstance(), "URL_JSON", "WEB_SOCKET_URL", "");
            Constants.GY_URL = SPUtils.getString(App.getInstance(), "URL_JSON", "GY_ADMIN_URL", "");
            Constants.VIDEO_SERVER = SPUtils.getString(App.getInstance(), "URL_JSON", "VIDEO_SERVER", "");
            Constants.MATHCH_SOCKET = SPUtils.getString(App.getInstance(), "URL_JSON", "MATHCH_SOCKET", "");
            if (!Constants.BASE_URL.isEmpty()) return BaseGuoInfo();
        }
        ApiService apiService = new Retrofit.Builder().baseUrl(Constants.BASE_RES).client(getOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(ApiService.class);
        return apiService;
    }

    /**
     * Uploads the file under the "avatar" form field. onSuccess runs for a 2xx response
     * whose body parses as JSON. Other statuses and failures reach onError.
     */
    public void uploadAvatar(String url, String path, HttpCallback callback) {
        // GsonConverterFactory is registered, but the call returns ResponseBody, which Retrofit
        // hands over raw.
        UploadService service = new Retrofit.Builder().client(getOkHttpClient()).addConverterFactory(GsonConverterFactory.create()).baseUrl(Constants.BASE_URL).build().create(UploadService.class);
        File file = new File(path);
        // The whole file becomes the part body, typed multipart/form-data.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = null;
        try {
            // The file name is URL-encoded, so "my photo.jpg" is sent as "my+photo.jpg". Every
            // Java platform supports UTF-8, so the catch is not expected to run.
            part = MultipartBody.Part.createFormData("avatar", URLEncoder.encode(file.getName(), "UTF-8"), requestBody);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The second argument of upload is passed as null. enqueue runs the call asynchronously,
        // and on Android Retrofit delivers the callbacks on the main thread.
        service.upload(url, null, part).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String s = response.body().string();
                        JSONObject jsonObject = new JSONObject(s);
                        MyLogger.printStr(s);
                        // Missing fields give 0 for code, "" for msg and null for data, and status
                        // is always set to 1 here.
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        JSONObject data = jsonObject.optJSONObject("data");
                        BasePojo basePojo = new BasePojo();
                        basePojo.status = 1;
                        basePojo.code=code;
                        basePojo.msg=msg;
                        basePojo.data=data;
                        if (callback != null) {
                            callback.onSuccess(basePojo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (callback != null) {
                    // A non-2xx status becomes an IOException whose message is "HTTP " plus the
                    // code, for example "HTTP 500".
                    callback.onError(new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MyLogger.printStr(t.getMessage());
                t.printStackTrace();
                if (callback != null) {
                    callback.onError(t);
                }
            }
        });
    }



    /**
     * Issues a GET on BaseInfo's service and passes the result through BaseObserver to callback.
     * The Observable is returned without observeOn. Retrofit's RxJava observables are cold, so
     * subscribing to it again sends a second request.
     */
    public Observable<String> getRequest(String url, HttpCallback callback) {
        Observable<String> observable = BaseInfo().get(url).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver(url) {
            @Override
            public void onSubscribe(Disposable d) {
                MyLogger.printStr("getRequest", "onSubscribe1");
                if (callback != null) {
                    callback.onSubscribe(d);
                }
            }

            @Override
            protected void handleSuccess(BasePojo t) {
                MyLogger.printStr("getRequest", "handleSuccess2");
                callback.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                if (url.contains("http://127.") || url.contains("file:///")) return;
                callback.onError(e);
                // Messages containing "200" or "401" get no toast, and a null message shows
                // nothing. A 401 has already made getClient post "login".
                if (e.getMessage() != null && !e.getMessage().contains("200") && !e.getMessage().contains("401")) {
                    RetrofitHelper.this.showToast(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                MyLogger.printStr("getRequest", "onComplete");
            }
        });
        return observable;
    }

    /**
     * String form of getRequest: same base URL and same error rules, but callback receives the
     * unparsed body.
     */
    public void getRequest(String url, StringCallback callback) {
        BaseInfo().get(url).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void onError(Throwable e) {
                if (url.contains("http://127.") || url.contains("file:///")) return;
                callback.onError(e);
                if (e.getMessage() != null && !e.getMessage().contains("200") && !e.getMessage().contains("401")) {
                    RetrofitHelper.this.showToast(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A message containing "Unable to resolve host" shows the localized no-network text, or a
     * fixed Chinese message when that resource is empty. Any other message is shown inside the
     * "服务器错误:[...]" template with duration argument 1.
     */
    private void showToast(String msg) {
        if (msg.contains("Unable to resolve host")) {
            String unable_to_resolve = LangManager.getString(R.string.torgha_ulanmidi);
            if (unable_to_resolve.isEmpty()) unable_to_resolve = "没网络，请联网后重试。";
            UIHelper.showToast(App.getInstance(), unable_to_resolve);
        } else {
            UIHelper.showToast(App.getInstance(), "服务器错误:[" + msg + "]", 1);
        }
    }

    /**
     * GET against BASE_RES. Unlike getRequest, it has no loopback or file-URL exemption, so every
     * error reaches callback.
     */
    public void getGuoyuRequest(String url, HttpCallback callback) {
        BaseGuoInfo().get(url).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver(url) {

            @Override
            public void onSubscribe(Disposable d) {
                if (callback != null) {
                    callback.onSubscribe(d);
                }
            }

            @Override
            protected void handleSuccess(BasePojo t) {
                callback.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
                if (e.getMessage() != null && !e.getMessage().contains("200") && !e.getMessage().contains("401")) {
                    RetrofitHelper.this.showToast(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Form POST of map to url on BASE_URL. Results go through BaseObserver, and errors are toasted
     * by the same rules as getRequest.
     */
    public void post(String url, Map<String, Object> map, HttpCallback callback) {
        BaseInfo().post(url, map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver(url) {
            @Override
            public void onSubscribe(Disposable d) {
                if (callback != null) {
                    callback.onSubscribe(d);
                }
            }

            @Override
            protected void handleSuccess(BasePojo t) {
                callback.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                // The try keeps an exception thrown while logging from skipping callback.onError
                // below.
                try {
                    MyLogger.printStr(e.getMessage());
                } catch (Exception e1) {
                }
                callback.onError(e);


                if (e.getMessage() != null && !e.getMessage().contains("200") && !e.getMessage().contains("401")) {
                    RetrofitHelper.this.showToast(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                LogUtil.e("--------this isSelectedIndex get method");
            }
        });
    }

    /**
     * Same as post, but on BaseGuoInfo's BASE_RES service.
     */
    public void guoyu_post(String url, Map<String, Object> map, HttpCallback callback) {
        BaseGuoInfo().post(url, map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver(url) {
            @Override
            public void onSubscribe(Disposable d) {
                if (callback != null) {
                    callback.onSubscribe(d);
                }
            }

            @Override
            protected void handleSuccess(BasePojo t) {
                callback.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
                if (e.getMessage() != null && !e.getMessage().contains("200") && !e.getMessage().contains("401")) {
                    RetrofitHelper.this.showToast(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                LogUtil.e("--------this isSelectedIndex get method");
            }
        });
    }

    /**
     * Uploads path under the "file" field to BASE_URL and URL-encodes the file name as
     * uploadAvatar does. The BasePojo built here gets no status value.
     */
    public void uploadFile(String url, String path, HttpCallback callback) {
        UploadService service = new Retrofit.Builder().client(getOkHttpClient()).addConverterFactory(GsonConverterFactory.create()).baseUrl(Constants.BASE_URL).build().create(UploadService.class);
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = null;
        try {
            part = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName(), "UTF-8"), requestBody);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        service.upload(url, null, part).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String s = response.body().string();
                        MyLogger.printStr("upload----body=" + s);
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        JSONObject data = jsonObject.optJSONObject("data");
                        BasePojo basePojo = new BasePojo();
                        basePojo.code=code;
                        basePojo.msg=msg;
                        basePojo.data=data;
                        if (callback != null) {
                            callback.onSuccess(basePojo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A read or JSON failure is passed to onError.
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (callback != null) {
                    callback.onError(t);
                }
            }
        });
    }

    /**
     * Uploads to BASE_RES under the "file" field and sends the file name as it is, without URL
     * encoding.
     */
    public void uploadGuoyuFile(String url, String path, HttpCallback callback) {
        UploadService service = new Retrofit.Builder().client(getOkHttpClient()).addConverterFactory(GsonConverterFactory.create()).baseUrl(Constants.BASE_RES).build().create(UploadService.class);
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        service.upload(url, null, part).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String s = response.body().string();
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        JSONObject data = jsonObject.optJSONObject("data");
                        // status comes from the body and defaults to 1 when absent, so {"code":0}
                        // gives status 1.
                        int status = jsonObject.optInt("status", 1);
                        BasePojo basePojo = new BasePojo();
                        basePojo.status = status;
                        basePojo.code = code;
                        basePojo.msg = msg;
                        basePojo.data = data;
                        if (callback != null) {
                            callback.onSuccess(basePojo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (callback != null) {
                    callback.onError(t);
                }
            }
        });
    }


    /**
     * Uploads an audio file under the "voice" field to BASE_URL and builds the BasePojo the same
     * way as uploadGuoyuFile.
     */
    public void uploadWordsAudio(String url, String path, HttpCallback callback) {
        UploadService service = new Retrofit.Builder().client(getOkHttpClient()).addConverterFactory(GsonConverterFactory.create()).baseUrl(Constants.BASE_URL).build().create(UploadService.class);
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("voice", file.getName(), requestBody);

        service.upload(url, null, part).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String s = response.body().string();
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        JSONObject data = jsonObject.optJSONObject("data");
                        int status = jsonObject.optInt("status", 1);
                        BasePojo basePojo = new BasePojo();
                        basePojo.status = status;
                        basePojo.code = code;
                        basePojo.msg = msg;
                        basePojo.data = data;
                        if (callback != null) {
                            callback.onSuccess(basePojo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (callback != null) {
                    callback.onError(t);
                }
            }
        });
    }

    /**
     * A null map is sent as "{}".
     */
    public void postJson(String url, Map params, HttpCallback callback) {
        String jp = "{}";
        if (params != null) {
            // Gson writes a Map as a JSON object, so {a=1} becomes {"a":1}.
            jp = new Gson().toJson(params);
        }
        // OkHttp's bridge step sets Content-Type from the body after application interceptors run,
        // so this JSON type replaces the form type that getClient writes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jp);
        BaseInfo().json(url, requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver(url) {
            @Override
            public void onSubscribe(Disposable d) {
                if (callback != null) {
                    callback.onSubscribe(d);
                }
            }

            @Override
            protected void handleSuccess(BasePojo t) {
                callback.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
                if (e.getMessage() != null && !e.getMessage().contains("200") && !e.getMessage().contains("401")) {
                    RetrofitHelper.this.showToast(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the main client for lang. The mode and the timestamp are read once here, so every
     * request through this client carries the same mode-id and x-timestamp. Because
     * getOkHttpClient builds a client for each service, these reflect the moment the call was set
     * up.
     */
    private static OkHttpClient getClient(final String lang) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {

            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Only client construction holds the class lock; the requests themselves run outside it.
        synchronized (RetrofitHelper.class) {
            X509TrustManager trustManager = systemTrustManager();


            long timeStamp = System.currentTimeMillis();
            ModeBean mode = Constants.defMode;
            // Constants.defMode takes priority, then the mode saved under "home_mode". With
            // neither, no mode-id header is sent.
            if (mode == null) mode = (ModeBean) SPUtils.getObject(App.getInstance(), "home_mode");

            final ModeBean finalModeItem = mode;
            return new OkHttpClient.Builder().dns(OkHttpDns.getInstance()).sslSocketFactory(new SSL(trustManager), trustManager)
                    .addInterceptor(loggingInterceptor).addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {

                            Request keyLogin = chain.request();
                            Request.Builder builder = keyLogin.newBuilder();
                            // addHeader appends, so a mode-id already on the request stays
                            // alongside this one. The headers set later with header replace any
                            // earlier value of the same name.
                            if (finalModeItem != null)
                                builder.addHeader("mode-id", String.valueOf(finalModeItem.id));
                            if (!TextUtils.isEmpty(Constants.INFO))
                                builder.header("info", Constants.INFO);
                            String token;

                            HttpUrl httpUrl = keyLogin.url();
                            // URLs containing getUrlInfoV2 or getUrlV4 use yiqikanToken when it is
                            // set. All other requests, and these ones when it is empty, use the
                            // app token.
                            if ((httpUrl.uri().toString().contains("getUrlInfoV2") || httpUrl.uri().toString().contains("getUrlV4")) && !TextUtils.isEmpty(Constants.yiqikanToken)) {
                                token = Constants.yiqikanToken;
                            } else {
                                token = App.getInstance().getToken();
                            }
                            MyLogger.printStr("TOKEN::::", "isMyToken=" + App.getInstance().getToken().equals(token) + "   url=" + httpUrl);
                            // User-Agent is made of fixed version values plus the device brand and
                            // model.
                            String pkgInfo = "android/" + 18849 + "/" + "1.9.1.9" + "/" + android.os.Build.BRAND + " " + android.os.Build.MODEL;

                            // Region headers are added only outside China. Inside this branch,
                            // is-china always comes out as "0".
                            if (!Constants.is_china) {
                                if (!TextUtils.isEmpty(Constants.iso_code)) {
                                    builder.addHeader("iso-code", Constants.iso_code);
                                }
                                if (!TextUtils.isEmpty(Constants.geoname_id)) {
                                    builder.addHeader("geoname-id", Constants.geoname_id);
                                }
                                builder.addHeader("is-china", Constants.is_china ? "1" : "0");
                            }
                            String brand = android.os.Build.MODEL;

                            // The model header is the manufacturer followed by the model:
                            // manufacturer "Acme" and model "X1" give "Acme X1".
                            brand = android.os.Build.MANUFACTURER + " " + brand;

                            // When App reports a Wi-Fi proxy, a fixed x-debug-ip header is added.
                            if (App.getInstance().isWifiProxy()) {
                                builder.addHeader("x-debug-ip", "203.0.113.10");
                            }
                            // serial-id comes from the saved a_id. When none is saved, only a
                            // wechatLogin request reads ANDROID_ID, saves it as a_id and sends it,
                            // so later requests carry it too.
                            String serialId = SPUtils.getString(App.getInstance(), "user", "a_id", "");
                            if (!TextUtils.isEmpty(serialId)) {
                                builder.addHeader("serial-id", serialId);
                            } else if (httpUrl.uri().toString().contains("wechatLogin")) {
                                String androidId = Settings.System.getString(App.getInstance().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                                SPUtils.saveString(App.getInstance(), "user", "a_id", androidId);
                                builder.addHeader("serial-id", androidId);
                            }

                            // These calls replace any same-named header the caller set, so token,
                            // lang and the rest always come from this client.
                            Request request = builder.header("User-Agent", pkgInfo)
                                    .header("terminal", "android")
                                    .header("captchaType", "blockPuzzle")
                                    .header("x-appid", "20210624")
                                    .header("x-timestamp", String.valueOf(timeStamp))
                                    .header("lang", lang)
                                    .header("token", token)
                                    .header("version", String.valueOf(18849))
                                    .header("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                                    .header("model", brand)
                                    .header("channel", "huawei")
                                    .build();


                            Headers headers = request.headers();
                            Set<String> headerNames = headers.names();
                            for (String name : headerNames) {
                                // Every outgoing header is logged, with the token value masked as
                                // ***.
                                String value = "token".equalsIgnoreCase(name) ? "***" : headers.get(name);
                                MyLogger.printStr("RETROFTHEADER::::", "key=" + name + "   value=" + value);
                            }


                            Response response = chain.proceed(request);
                            // A 401 posts the "login" event but still returns the response, so the
                            // caller's observer sees the failure as well.
                            if (response.code() == 401) {
                                EventBus.getDefault().post("login");
                            }
                            return response;
                        }

                    }).retryOnConnectionFailure(true).connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
        }
    }

    /**
     * Plain client with the same DNS, TLS trust and timeouts as getClient but no interceptors, so
     * its requests carry none of the app headers.
     */
    public OkHttpClient getOkHttpClientPic() {
        synchronized (RetrofitHelper.class) {
            X509TrustManager trustManager = systemTrustManager();

            return new OkHttpClient.Builder().dns(OkHttpDns.getInstance()).sslSocketFactory(new SSL(trustManager), trustManager)
                    .retryOnConnectionFailure(true).connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
        }

    }

}

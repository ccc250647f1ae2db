/*
 * Stacks a 24dp progress bar above an X5 web view that fills the rest of a vertical layout, and
 * passes loading, navigation, JavaScript and text-zoom calls through to that web view. init builds
 * both children, applies settings, and installs a chrome client that shows the bar until progress
 * reaches 100. It also installs a view client that forwards page start, page finish and title
 * events to a single OnPageFinished listener. Requests matching three URL patterns are fetched
 * again with OkHttp, and their responses are rebuilt without Last-Modified. destroy sets the web
 * view field to null; methods that do not check for null need a live web view.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebLoadingView extends LinearLayout {

    /**
     * Set by clear() and consumed once in doUpdateVisitedHistory, so only the next history update
     * clears the back stack.
     */
    boolean needClearHistory = false;//是否清空历史记录
    private Context mContext;
    private WebSettings settings;
    /**
     * Replaced by creatWeb and set to null by destroy.
     */
    private X5WebView mWebView;
    private LayoutParams mParams;
    private OnPageFinished onPageFinished;
    /**
     * When true, each page that reaches 100% progress gets the script call audio.cutoff(true).
     */
    private boolean isPlay = false;
    public WebLoadingView(Context context) {
        this(context,null);
    }

    public WebLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once per construction.
     */
    public WebLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        setOrientation(LinearLayout.VERTICAL);
        init();
    }

    private void init() {

        setWillNotDraw(false);
        // mParams is reused: first a full-width 24dp row for the bar, then it is reassigned to
        // fill the parent for the web view.
        mParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 24));
        ProgressBar loadingProgressBar = new ProgressBar(mContext, null);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_trans_loading);
        loadingProgressBar.setProgressDrawable(drawable);
        addView(loadingProgressBar, mParams);

        mParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mWebView = new X5WebView(mContext);
        X5WebView.setWebContentsDebuggingEnabled(true);

        mWebView.setBackgroundColor(Color.TRANSPARENT);

        mWebView.setLayoutParams(mParams);

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        // initWebViewSettings stores the settings field that setCache, zoom and getTextZoom use
        // later.
        initWebViewSettings(mWebView);
        initWebViewChromeClient(mWebView, loadingProgressBar);
        initWebViewClient(mWebView);

        addView(mWebView, mParams);

    }

    /**
     * Builds a fresh web view with default settings, so an earlier setCache, zoom or JavaScript
     * interface must be applied again; the listener and isPlay fields are kept.
     */
    public void creatWeb(){
        removeAllViews();
        if (mWebView != null) {
            mWebView.destroy();
        }
        init();
    }

    public WebView getmWebView() {
        return mWebView;
    }

    public com.tencent.smtt.sdk.WebSettings getSettings() {
        return settings;
    }

    private void initWebViewClient(WebView webView) {

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)){
                    return true;
                }

                if (!url.contains("http://")&&!url.contains("https://")){
                    return true;
                }

                return  false;
            }

            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
                if (onPageFinished!=null){
                    onPageFinished.onPageStarted(s);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);//页面加载完毕,界面还未真正显示

                if (onPageFinished!=null){
                    onPageFinished.onPageFinished(url);
                }

            }


            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (needClearHistory){
                    needClearHistory = false;
                    view.clearHistory();
                }
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();
                return getNewResponse(url,webResourceRequest.getRequestHeaders());
            }
        });
    }

    private WebResourceResponse getNewResponse(String url, Map<String,String> requestHeaders) {
        // Any URL outside these three patterns returns null at once.
        if (url.contains("mp.weixin.qq.com")||url.contains("www.zhihu.com/question")||(url.contains("sina.cn") && url.contains(".html"))){
            okhttp3.Response response = null;
            try {
                OkHttpClient client = new OkHttpClient();
                Request.Builder builder = new Request.Builder().url(url.trim());
                for (String key : requestHeaders.keySet()) {
                    builder.addHeader(key, requestHeaders.get(key));
                }

                Request request = builder.build();
                response = client.newCall(request).execute();
                // Falls back to the body's top-level type, such as "text". Example: "text/html;
                // charset=utf-8" loses its charset to give "text/html; ", then the semicolon is
                // removed and the string trimmed to give "text/html".
                String contentType = response.header("Content-Type", response.body().contentType().type());

                if (contentType.toLowerCase().contains("charset=utf-8")) {
                    contentType = contentType.replaceAll("(?i)charset=utf-8", "");
                }

                if (contentType.contains(";")) {
                    contentType = contentType.replaceAll(";", "").trim();
                }

                // Copies every header except Last-Modified (matched case-insensitively); OkHttp's
                // get returns the last value when a name repeats.
                HashMap headers = new HashMap();
                Headers secreteds = response.headers();
                Set<String> names = secreteds.names();
                ArrayList<String> headerNames = new ArrayList<>(names);

                for (int i = 0; i < headerNames.size(); i++) {
                    String name = headerNames.get(i);
                    if (name.toLowerCase().equals("last-modified")) {
                        continue;
                    } else {
                        headers.put(name, secreteds.get(name));
                    }
                }

                okhttp3.MediaType mediaType = response.body().contentType();
                // Uses the charset declared in the body's media type, or "utf-8" when none is
                // given.
                String charset = (mediaType != null && mediaType.charset() != null) ? mediaType.charset().name() : "utf-8";
                // The open body stream is handed to the web view to read, so the response is not
                // closed on this path; the reason phrase is always "ok", whatever the status code.
                return new WebResourceResponse(contentType, charset, response.code(),
                        "ok", headers, response.body().byteStream());

            }catch (Exception e){
                // On any failure the response is closed and execution falls through to null, so
                // the web view loads the request itself.
                if (response != null) {
                    response.close();
                }
            }
        }

        return null;
    }

    public void addJavascriptInterface(Object object, String name){
        mWebView.addJavascriptInterface(object,name);
    }
    /**
     * Posting to the view's message queue runs the script on the UI thread, whichever thread calls
     * this.
     */
    public void evaluateJavascript(final String js, final ValueCallback<String> callback) {
        try {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.evaluateJavascript(js, callback);
                }
            });
        }catch (Exception e){

        }

    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    private void initWebViewChromeClient(final WebView webView, final ProgressBar loadingProgressBar) {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int i) {

                loadingProgressBar.setVisibility(View.VISIBLE);

                if (i == 100) {

                    loadingProgressBar.setVisibility(View.GONE);
                    if (isPlay){
                        // A javascript: URL runs the code in the current page, so this relies on
                        // the page defining an audio object.
                        webView.loadUrl("javascript:audio.cutoff(true)");
                    }
                }

                super.onProgressChanged(view, i);

            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                MyLogger.printStr("title="+s);
                super.onReceivedTitle(webView, s);
                if (onPageFinished!=null) {
                    onPageFinished.onReceivedTitle(s);
                }
            }
        };
        webView.setWebChromeClient(webChromeClient);

    }

    /**
     * Loading is stopped and the client detached before destroy, so no further page callbacks
     * reach the listener. The field is then set to null, and methods without a null check must not
     * be called afterwards.
     */
    public void destroy(){
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViewsInLayout();
            mWebView.removeAllViews();
            mWebView.setWebViewClient(null);
            try {
                CookieSyncManager.getInstance().stopSync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWebView.destroy();
            mWebView = null;
        }
    }


    /**
     * Switches from the LOAD_NO_CACHE mode set in initWebViewSettings to the default cache
     * behavior.
     */
    public void setCache() {
        if (mWebView != null) {
            settings.setCacheMode(settings.LOAD_DEFAULT);
        }
    }

    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
            mWebView.setDrawingCacheEnabled(true);
            mWebView.loadUrl(url);
        }
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (mWebView != null) {
            mWebView.loadUrl(url, additionalHttpHeaders);
        }
    }

    /**
     * Only sets the flag; the history is cleared when the next page updates the visited history.
     */
    public void clear() {
        needClearHistory = true;
    }

    private void initWebViewSettings(WebView webView) {

        settings = webView.getSettings();
        webView.requestFocusFromTouch();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Caching is off by default; setCache turns it back on.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccessFromFileURLs(true);

        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        settings.setSupportMultipleWindows(true);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setAppCachePath(webView.getContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);

        // Images load automatically only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        settings.setNeedInitialFocus(true);
        settings.setDefaultTextEncodingName("UTF-8");

        try {
            // The extension is null when the X5 core is not in use, in which case the video
            // parameters are skipped.
            if (webView.getX5WebViewExtension() != null) {
                Bundle data = new Bundle();

                data.putBoolean("standardFullScreen", true);

                // true是一直启用window内全屏，
                // false则是手势触发进入window内全屏
                data.putBoolean("supportLiteWnd", false);

                // 数据格式：number。0(手势触发进入window内全屏)；1(一直启用window内全屏)；2(一直启用系统原生全屏)
                data.putInt("DefaultVideoScreen", 2);

                webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes back as a side effect and returns true only when a step back happened; canBack only
     * checks, without navigating.
     */
    public boolean canGoBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return false;
        }
    }

    public void setMyBackgroundColor(int color) {
        mWebView.setBackgroundColor(color);
    }

    /**
     * The px value is passed to setTextZoom, which takes a percentage (100 is normal size). Each
     * newline in html becomes <br />, then the result replaces every ${content} in the template;
     * for example "a\nb" becomes "a<br />b".
     */
    public void loadDataWithBaseURL(String template, String html, int px) {
        mWebView.getSettings().setTextZoom(px);

        html=html.replace("\n","<br />");
        template = template.replace("${content}", html);
        mWebView.loadDataWithBaseURL(null, template, "text/html", "UTF-8", "");
    }
    public void loadDataWithBaseURL(String html) {
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", "");
    }

    public void setOnPageFinished(OnPageFinished onPageFinished) {
        this.onPageFinished = onPageFinished;
    }

    public void reload() {
        mWebView.reload();
    }

    /**
     *
     * @return true 表示可前进 false 表示不可前进
     */
    public boolean canNext(){
        if (mWebView != null && mWebView.canGoForward()) {
            mWebView.goForward();
            return true;
        } else {
            return false;
        }
    }

    public boolean canBack(){
        if (mWebView != null && mWebView.canGoBack()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Sets the text size as a percentage. It applies to the settings of the web view that init
     * created most recently.
     */
    public void zoom(int zoom) {
        if (settings != null) {
            settings.setTextZoom(zoom);
        }
    }

    /**
     * settings is assigned during construction and never cleared, so this works even after
     * destroy, but it then reports the old web view's value.
     */
    public int getTextZoom() {
        return settings.getTextZoom();
    }

    /**
     * Any of the three callbacks may receive a null or empty string if the web view passes one.
     */
    public interface OnPageFinished{
        void onPageFinished(String url);
        void onPageStarted(String url);
        void onReceivedTitle(String title);
    }
}

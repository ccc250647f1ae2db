/*
 * Shows a web page in an X5WebView that is created in code and placed in the layout's container,
 * with the URL and title taken from the fragment arguments. initView must add the web view before
 * initData runs, because initData loads into it. The "type" argument picks the branch. "help" and
 * any unknown type pass the url through Constants.getUrl and apply setSettings. "update_his"
 * prefixes relative paths with Constants.BASE_RES. "vs_live" loads the url as given with a
 * caller-supplied title. onDestroyView tears the web view down.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.view.X5WebView;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.xutils.view.annotation.ViewInject;

/**
 * WebFragment
 */
public class UpdateWebFragment extends BaseFragment {
    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    @ViewInject(R.id.webView_container)
    private FrameLayout WebContainer;
    private X5WebView contentWeb;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_web;
    }

    @Override
    protected void initView(View view) {
        // The web view is not in the layout file, so it is created here and added to the container
        // with match-parent size.
        contentWeb = new X5WebView(getContext(), null);
        WebContainer.addView(contentWeb, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initData();
    }

    @Override
    protected void initData() {
        // getArguments is used without a null check, so this fragment must be started with an
        // arguments bundle, as UpdateHistory does.
        Bundle arguments = getArguments();
        String type = arguments.getString("type", "");
        if (type.equals("help")) {
            title_tv.setText(LangManager.getString(R.string.bangzhu));
            String webUrl = Constants.getUrl(arguments.getString("url", ""));
            MyLogger.printStr("webUrl=" + webUrl);
            setSettings();
            contentWeb.loadUrl(webUrl);
        } else if (type.equals("update_his") ) {
            String realUrl = arguments.getString("url", "");
            title_tv.setText(LangManager.getString(R.string.yegi_ihtidarlar));
            // For example, a path "/notes/1.html" becomes Constants.BASE_RES + "/notes/1.html";
            // the "http" test also matches https URLs.
            if (!realUrl.startsWith("http")) {
                contentWeb.loadUrl(Constants.BASE_RES + realUrl);
            } else {
                contentWeb.loadUrl(realUrl);
            }
        }  else if (type.equals("vs_live")) {
            String realUrl = arguments.getString("url", "");
            String stitle = arguments.getString("title", "");
            title_tv.setText(stitle);
            contentWeb.loadUrl(realUrl);
        }else {
            title_tv.setText("");
            String webUrl = Constants.getUrl(arguments.getString("url", ""));
            MyLogger.printStr("webUrl=" + webUrl);
            setSettings();
            contentWeb.loadUrl(webUrl);
        }
    }

    private void setSettings() {
        try {
            // Returning false from shouldOverrideUrlLoading keeps link navigation inside this web
            // view. Exceptions from setting the client are swallowed, and the rest of the settings
            // still apply.
            contentWeb.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String s) {
                    super.onPageFinished(view, s);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    return false;
                }
            });
        } catch (Exception e) {
        }
        contentWeb.addJavascriptInterface(this, "App");

        // Enables JavaScript and DOM storage and turns off zoom and multiple windows for the pages
        // loaded by the "help" and default branches.
        WebSettings settings = contentWeb.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        statusTranslutWhite();
    }

    @Override
    public void onDestroyView() {
        // Stops loading, detaches the view from the container and destroys it before super runs.
        // contentWeb is then nulled so a later call does not reuse the destroyed view.
        if (contentWeb != null) {
            contentWeb.stopLoading();
            if (WebContainer != null) {
                WebContainer.removeView(contentWeb);
            }
            contentWeb.destroy();
            contentWeb = null;
        }
        super.onDestroyView();
    }
}

/*
 * Displays the service agreement, payment agreement or privacy policy as a web page chosen by the
 * "type" argument, with tabs for zh and ug versions. initView reads the stored "xieyi"/"isNow"
 * flag, creates either a plain WebView or a WebLoadingView inside webBox, and only then calls
 * initData. initData selects zh and loads the matching zh page. Later taps on ugBox or zhBox
 * reload the same document in the other language. Both type and xieyiIsNow must be set before
 * click uses them, since click picks the view and the page from them.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.view.WebLoadingView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description: 服务协议和隐私政策
 */
public class XieyiFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xieyi;
    }

    @ViewInject(R.id.title_tv)
    private TextView title_tv;

    @ViewInject(R.id.ugBox)
    private TextView ugBox;
    @ViewInject(R.id.ugLine)
    private TextView ugLine;
    @ViewInject(R.id.zhBox)
    private TextView zhBox;
    @ViewInject(R.id.zhLine)
    private TextView zhLine;
    @ViewInject(R.id.contentTv)
    private TextView contentTv;
    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;


    /**
     * Only one of these two views is created per fragment, depending on xieyiIsNow. The other
     * stays null, so every load branches on the flag first.
     */
    private WebView mWebView;
    private WebLoadingView mTbsWebView;

    /**
     * Cached copy of the stored flag. It decides which web view exists and must be read before
     * either view is used.
     */
    private boolean xieyiIsNow;
    /**
     * Picks the document: "xieyi" is the service agreement, "pay_xieyi" is the payment agreement
     * and any other value is the privacy policy.
     */
    private String type="";

    @ViewInject(R.id.webBox)
    private FrameLayout webBox;


    // 展示服务协议还是隐私政策

    protected void initView(View view) {

        // Defaults to false, so when nothing is stored the plain WebView is used.
        xieyiIsNow= SPUtils.getBoolean(_mActivity,"xieyi","isNow",false);
        if (!xieyiIsNow){
            mWebView=new WebView(_mActivity);
            // Either view fills the whole webBox container.
            mWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            webBox.addView(mWebView);
        }else {
            mTbsWebView=new WebLoadingView(_mActivity);
            mTbsWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            webBox.addView(mTbsWebView);
        }

        // initData runs after the web view is added, so loadUrl has a target.
        initData();
    }

    protected void initData() {

        // The zh tab starts selected with its underline shown, matching the zh pages loaded below.
        zhBox.setSelected(true);
        zhLine.setVisibility(View.VISIBLE);

        // 传递过来的展示类型
        Bundle arguments = getArguments();
        // Without arguments nothing is loaded and type stays the empty string. Later tab taps then
        // fall through to the privacy pages.
        if (arguments != null) {
             type = arguments.getString("type");

            // Relative paths appended to Constants.GY_URL. These zh versions are used for the
            // first load.
            String agreement="/static/html/wap/4_agreement_zh_android.html";
            String payment="/static/html/wap/4_payment_zh.html";
            String privacy="/static/html/wap/4_privacy_zh_android.html";

            // The same three-way choice is written once per view type because only one of
            // mTbsWebView and mWebView is non-null.
            if (xieyiIsNow){

                if (type.equals("xieyi")) {
                    title_tv.setText(LangManager.getString(R.string.fuwuxieyi_));
                    mTbsWebView.loadUrl(Constants.GY_URL + agreement);
                }else if (type.equals("pay_xieyi")) {
                    title_tv.setText(LangManager.getString(R.string.pay_xieyi));
                    mTbsWebView.loadUrl(Constants.GY_URL + payment);
                } else {
                    title_tv.setText(LangManager.getString(R.string.yincizhengce_));
                    mTbsWebView.loadUrl(Constants.GY_URL + privacy);
                }

            }else {

                if (type.equals("xieyi")) {
                    title_tv.setText(LangManager.getString(R.string.fuwuxieyi_));
                    mWebView.loadUrl(Constants.GY_URL + agreement);
                }else if (type.equals("pay_xieyi")) {
                    title_tv.setText(LangManager.getString(R.string.pay_xieyi));
                    mWebView.loadUrl(Constants.GY_URL + payment);
                } else {
                    title_tv.setText(LangManager.getString(R.string.yincizhengce_));
                    mWebView.loadUrl(Constants.GY_URL + privacy);
                }

            }

        }

    }

    /**
     * Handles the back icon and the two language tabs.
     */
    @Event(value = {R.id.left_img,R.id.ugBox,R.id.zhBox})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                // When hosted by ShowFragAct the whole activity is closed; otherwise this fragment
                // is popped off its stack.
                if (getActivity() instanceof ShowFragAct) {
                    getActivity().finish();
                } else {
                    pop();
                }
                break;
            case R.id.ugBox:
                // Selecting ug swaps the tab selection and underlines, then reloads the current
                // document's ug page. Example: type "pay_xieyi" loads 4_payment_ug.html under
                // GY_URL.
                ugBox.setSelected(true);
                zhBox.setSelected(false);

                ugLine.setVisibility(View.VISIBLE);
                zhLine.setVisibility(View.GONE);

                if (xieyiIsNow){
                    if (type.equals("xieyi")) {
                        mTbsWebView.loadUrl(Constants.GY_URL  + "/static/html/wap/4_agreement_ug_android.html");
                    }else if (type.equals("pay_xieyi")) {
                        mTbsWebView.loadUrl(Constants.GY_URL  + "/static/html/wap/4_payment_ug.html");
                    } else {
                        mTbsWebView.loadUrl(Constants.GY_URL  + "/static/html/wap/4_privacy_ug_android.html");
                    }
                }else {
                    if (type.equals("xieyi")) {
                        mWebView.loadUrl(Constants.GY_URL  + "/static/html/wap/4_agreement_ug_android.html");
                    }else if (type.equals("pay_xieyi")) {
                        mWebView.loadUrl(Constants.GY_URL  + "/static/html/wap/4_payment_ug.html");
                    } else {
                        mWebView.loadUrl(Constants.GY_URL  + "/static/html/wap/4_privacy_ug_android.html");
                    }
                }

                break;
            case R.id.zhBox:
                // Selecting zh reverses the tab state and loads the same zh paths that initData
                // uses.
                ugBox.setSelected(false);
                zhBox.setSelected(true);

                ugLine.setVisibility(View.GONE);
                zhLine.setVisibility(View.VISIBLE);

                if (xieyiIsNow){
                    if (type.equals("xieyi")) {
                        mTbsWebView.loadUrl(Constants.GY_URL  + "/static/html/wap/4_agreement_zh_android.html");
                    }else if (type.equals("pay_xieyi")) {
                        mTbsWebView.loadUrl(Constants.GY_URL  + "/static/html/wap/4_payment_zh.html");
                    } else {
                        mTbsWebView.loadUrl(Constants.GY_URL  + "/static/html/wap/4_privacy_zh_android.html");
                    }
                }else {
                    if (type.equals("xieyi")) {
                        mWebView.loadUrl(Constants.GY_URL  + "/static/html/wap/4_agreement_zh_android.html");
                    }else if (type.equals("pay_xieyi")) {
                        mWebView.loadUrl(Constants.GY_URL  + "/static/html/wap/4_payment_zh.html");
                    } else {
                        mWebView.loadUrl(Constants.GY_URL  + "/static/html/wap/4_privacy_zh_android.html");
                    }
                }

                break;
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, the status and navigation bars are reset to
        // white with dark icons, shown and not full screen.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white)
                .hideBar(BarHide.FLAG_SHOW_BAR).fullScreen(false).navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true).statusBarDarkFont(true).init();
    }
}

/*
 * Drives app startup and then acts as the hub for app-wide events. initView registers two
 * activity-result launchers and calls requestConfig, which fetches a remote JSON config, copies
 * its URLs into Constants, GlobalConstants and LoginConstants, saves them in preferences and
 * starts initData, or opens WeihuActivity when the config says is_weihu. The volatile isGo flag
 * makes the first of three triggers start initData: the response, the error callback, or a
 * one-second fallback that uses cached URLs. initData does one-time setup on its first run, then
 * shows the splash, and its goMain callback loads BigFragment as the root with LoginUtils bound to
 * it. After that the activity routes EventBus messages, onActivityResult request codes and stored
 * widget or mini-app jumps to fragments found on the stack, and onBackPressedSupport and onDestroy
 * reset the shared static flags.
 */
package com.dorvidor.sinzar;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.pdns.DNSResolver;
import com.bytedance.playerkit.player.ui.layer.WordsDictLayer;
import com.dorvidor.ai.AiContext;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.lang.LangManager;
import com.dorvidor.login.LoginConstants;
import com.dorvidor.login.event.MessageEvent;
import com.dorvidor.netdiag.ui.BugActivity;
import com.dorvidor.sinzar.bean.MiniAppModle;
import com.dorvidor.sinzar.config.LoginConfig;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.dlna.domain.ClingDeviceList;
import com.dorvidor.sinzar.dlna.manager.ClingManager;
import com.dorvidor.sinzar.download.DownloadDb;
import com.dorvidor.sinzar.download.DownloadManager;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.fragment.AddAddressFragment;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.CategoryFragment;
import com.dorvidor.sinzar.fragment.CollectBigFragment;
import com.dorvidor.sinzar.fragment.DetailFragment;
import com.dorvidor.sinzar.fragment.KefuFragment;
import com.dorvidor.sinzar.fragment.ModeFragment;
import com.dorvidor.sinzar.fragment.SearchFragment;
import com.dorvidor.sinzar.fragment.StudioFragment;
import com.dorvidor.sinzar.fragment.TodayFragment;
import com.dorvidor.sinzar.fragment.UserInfoFragment;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.http.StringCallback;
import com.dorvidor.sinzar.http.glide.GlideApp;
import com.dorvidor.sinzar.manager.ActivityManager;
import com.dorvidor.sinzar.net.NetWorkStateReceiver;
import com.dorvidor.sinzar.player.ListPlayerUtilis;
import com.dorvidor.sinzar.reciver.BatteryReceiver;
import com.dorvidor.sinzar.utils.ApkSign;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.LoginUtils;
import com.dorvidor.sinzar.utils.RxUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.utils.SplashUtilis;
import com.dorvidor.sinzar.wenjian.WenjianBigFragment;
import com.dorvidor.sinzar.widget.screen.WidgetActionReciver;
import com.dorvidor.sinzar.widget.screen.utils.WidgetUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.ConstantUtil;
import com.dorvidor.utils.DensityUtil;
import com.dorvidor.utils.MyTxtUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.soundcloud.android.crop.Crop;
import com.tencent.tauth.Tencent;
import com.weikaiyun.fragmentation.Fragmentation;
import com.weikaiyun.fragmentation.ISupportFragment;
import com.weikaiyun.fragmentation.SupportFragment;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initView, initData, intiLayout and refreshLocation override hooks of MainActivityKt.
 * findFragment, loadRootFragment, popTo, getTopFragment, mActivity and layoutInflaterFactory are
 * not declared here, so they are inherited.
 */
public class MainActivity extends MainActivityKt {

    /**
     * Both dialogs are created on first need in onEventBusMessage and reused afterwards. Their
     * click listener is replaced each time they are shown.
     */
    private YesNoDialog download4gDialog;
    private YesNoDialog maxDownloadDialog;
    /**
     * Registered for ACTION_BATTERY_CHANGED in the first initData and unregistered in onDestroy.
     */
    private BatteryReceiver battariRegister;
    private boolean isFristLocation;
    /**
     * Created once by netWorkRegister, so it stays null until the first initData. The "4G_Dialog"
     * event also uses it to test for Wi-Fi.
     */
    public NetWorkStateReceiver netWorkStateReceiver;
    /**
     * These must be registered in initView, because AndroidX only allows registerForActivityResult
     * before the activity is started. launcher receives the WeihuActivity result and blackLaunch
     * receives the BlackActivity result.
     */
    private ActivityResultLauncher<Intent> launcher, blackLaunch;

    private WenjianBigFragment wenjianFragment;
    private boolean isRefreshConfig = false;

    /**
     * Reads one string from the application's manifest meta-data. It returns "" when there is no
     * meta-data or the package lookup fails. It can return null when the key is absent, because
     * Bundle.getString does that.
     */
    public String getApplicationPlaceholders(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info == null || info.metaData == null) {
                return "";
            } else {
                return info.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Logs a fixed set of push-related meta-data entries under one tag. Each value is wrapped in
     * brackets so an empty or null value stays visible, and empty log lines separate the groups.
     */
    private void printManifest(){
        PackageManager packageManager = getPackageManager();
        ApplicationInfo info = null;
        try {
            info = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {}
        Log.d("Manifest-Meta====","XIAOMI_APPID=["+info.metaData.getString("XIAOMI_APPID")+"]");
        Log.d("Manifest-Meta====","XIAOMI_APPKEY=["+info.metaData.getString("XIAOMI_APPKEY")+"]");

        Log.d("Manifest-Meta====","");
        Log.d("Manifest-Meta====","JPUSH_APPKEY=["+info.metaData.getString("JPUSH_APPKEY")+"]");
        Log.d("Manifest-Meta====","JPUSH_CHANNEL=["+info.metaData.getString("JPUSH_CHANNEL")+"]");

        Log.d("Manifest-Meta====","");
        Log.d("Manifest-Meta====","OPPO_APPKEY=["+info.metaData.getString("OPPO_APPKEY")+"]");
        Log.d("Manifest-Meta====","OPPO_APPID=["+info.metaData.getString("OPPO_APPID")+"]");
        Log.d("Manifest-Meta====","OPPO_APPSECRET=["+info.metaData.getString("OPPO_APPSECRET")+"]");

        Log.d("Manifest-Meta====","");
        Log.d("Manifest-Meta====","VIVO_APPID=["+info.metaData.getString("com.vivo.push.app_id")+"]");
        Log.d("Manifest-Meta====","VIVO_APPKEY=["+info.metaData.getString("com.vivo.push.api_key")+"]");

        Log.d("Manifest-Meta====","");
        Log.d("Manifest-Meta====","MEIZU_APPKEY=["+info.metaData.getString("MEIZU_APPKEY")+"]");
        Log.d("Manifest-Meta====","MEIZU_APPID=["+info.metaData.getString("MEIZU_APPID")+"]");

    }

    /**
     * loginUtils is created in goMain and cleared by blackLaunch and onDestroy. bigFragment holds
     * the root fragment loaded in goMain. splashUtilis wraps splashContent and is built once.
     */
    private LoginUtils loginUtils;
    private BigFragment bigFragment;
    private SplashUtilis splashUtilis;

    @Override
    public void initView() {
        // Read first so that later code sees the stored region flag. It defaults to true when
        // nothing has been saved.
        Constants.is_china = SPUtils.getBoolean(App.getInstance(), "Settings", "is_china", true);
        MyLogger.printStr("APK_SIGN=","package=["+getPackageName()+"]"+"sign=["+ApkSign.Companion.getSign(this)+"]"+"   WX_APPID=YOUR_WX_APP_ID");

        // Resets the config retry budget. requestConfig below takes one from it, which leaves 2,
        // so the network listener can start at most two more requests before requestNum reaches 0.
        requestNum = 3;
        Constants.TOKEN_ADIL = SPUtils.getString(App.getInstance(), "adilToken", "adilToken", "");
        // Hides the system bars and draws full screen before the splash appears.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fullScreen(true)
                .init();
        String year = "";
        try {
            year = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
        }
        TextView copyrightTv = findViewById(R.id.copyrightTv);
        copyrightTv.setText(String.format("Copyright © %s Sinzar All Rights Reserved.\n保留所有权利", year));

        // When WeihuActivity returns RESULT_OK, startup continues straight into initData without a
        // new config request. isGo is set first so a pending cache fallback cannot start initData
        // a second time. Any other result code leaves the screen as it is.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    isGo = true;
                    initData();
                }
            }
        });
        // When BlackActivity returns RESULT_OK, LoginUtils is destroyed and the root fragment
        // removed before the activity finishes and the process exits. Other result codes do
        // nothing.
        blackLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (loginUtils != null) {
                        loginUtils.destroy();
                        loginUtils = null;
                    }
                    if (bigFragment != null) {
                        getSupportFragmentManager().beginTransaction().remove(bigFragment).commit();
                        bigFragment = null;
                    }
                    finish();
                    System.exit(0);
                }
            }
        });

        // Called last, after both launchers exist, because the config response may launch
        // WeihuActivity through launcher.
        requestConfig();
    }

    private void initLang() {
        // Applies LangManager's current language through layoutInflaterFactory. It runs on the
        // first initData and again in test mode inside goMain.
        App.getInstance().setLang(LangManager.getInstance().lang, layoutInflaterFactory);
    }

    @Override
    protected void refreshLocation() {
        // After the base handling, restarts location in AddAddressFragment, but only when that
        // fragment is on the stack.
        super.refreshLocation();
        AddAddressFragment fragment = findFragment(AddAddressFragment.class);
        if (fragment != null) {
            fragment.startLocation();
        }
    }


    /**
     * Gate that decides whether initData may start. Each requestConfig call resets it. The success
     * branch, the error branch and the delayed fallback each check and set it, so whichever
     * finishes first starts initData and the others skip. volatile makes a write from a callback
     * thread visible to the others.
     */
    volatile boolean isGo = false;

    /**
     * Plain entry point. It keeps the one-second cache fallback enabled.
     */
    public void requestConfig() {
        requestConfig(false);
    }

    /**
     * The no-argument Handler binds to the thread that builds the activity, which is the main
     * thread, so the fallback Runnable runs on the UI thread.
     */
    Handler configHandler = new Handler();

    /**
     * isInit guards the one-time setup in initData. isShowSplash is true only during that first
     * run and is passed to splashUtilis.show.
     */
    boolean isInit = false;
    boolean isShowSplash = false;

    /**
     * With isBreakCache true, no cached fallback is scheduled, so initData waits for the network
     * answer or error.
     */
    public void requestConfig(boolean isBreakCache) {
        MyLogger.printStr("GOOOOO:", "requestConfig.sz_android_config.start.isBreakCache=" + isBreakCache);
        // Cleared so that this round's callbacks are allowed to start initData again.
        isGo = false;
        // Takes one from the retry budget that netWorkRegister checks before calling again.
        requestNum--;
        long time = System.currentTimeMillis();
        // GlobalConstants.server wraps the fixed config address before the request. The callbacks
        // below may arrive after the fallback has already run.
        RetrofitHelper.getInstance().getRequest(GlobalConstants.server("https://config.example/conf/sz_android_config.json?v=18849"), new StringCallback() {
            @Override
            public void onSuccess(String s) {
                MyLogger.printStr("CONFIG----:::", "request.time=" + (System.currentTimeMillis() - time));
                MyLogger.printStr(s);
                MyLogger.printJson(s);
                try {
                    JSONObject object = new JSONObject(s);
                    // optJSONObject returns null when weihu_conf is missing, which the is_weihu
                    // check below treats as not set.
                    JSONObject weihuconfig = object.optJSONObject("weihu_conf");
                    JSONObject jsonObject = object.getJSONObject("url_conf");
                    // Either section missing makes getJSONObject throw JSONException, which the
                    // catch below handles.
                    JSONObject urls = jsonObject.getJSONObject("urls");
                    // optString returns "" for a missing key, so an absent entry leaves the
                    // constant empty rather than null.
                    Constants.BASE_URL = urls.optString("api_url_v2");
                    Constants.BASE_RES = urls.optString("gy_url");
                    Constants.BASE_SERVER_URL = urls.optString("trans_url");
                    Constants.BASE_CDN = urls.optString("tv_url");
                    Constants.WEB_SOCKET_URL = urls.optString("kefu_socket_url");
                    Constants.GY_URL = urls.optString("gy_admin_url");
                    Constants.SOCKET_URL = urls.optString("sinzar_socket_url");
                    Constants.VIDEO_SERVER = urls.optString("video_server");
                    Constants.MATHCH_SOCKET = urls.optString("match_socket");
                    Constants.RECENT_URL = urls.optString("recent_url");

                    // Each of the ten URLs goes through Constants.httpsReplaceTo, and the results
                    // are handed to DNSResolver so it can preload those hosts.
                    String[] dns = new String[]{Constants.httpsReplaceTo(Constants.BASE_URL), Constants.httpsReplaceTo(Constants.BASE_RES),
                            Constants.httpsReplaceTo(Constants.BASE_SERVER_URL), Constants.httpsReplaceTo(Constants.BASE_CDN),
                            Constants.httpsReplaceTo(Constants.WEB_SOCKET_URL), Constants.httpsReplaceTo(Constants.GY_URL),
                            Constants.httpsReplaceTo(Constants.SOCKET_URL), Constants.httpsReplaceTo(Constants.VIDEO_SERVER),
                            Constants.httpsReplaceTo(Constants.MATHCH_SOCKET), Constants.httpsReplaceTo(Constants.RECENT_URL)};
                    DNSResolver.getInstance().preLoadDomains(dns);

                    // Seven of the URLs are mirrored into GlobalConstants for modules that read
                    // from there instead of Constants.
                    GlobalConstants.BASE_URL = Constants.BASE_URL;
                    GlobalConstants.BASE_SERVER_URL = Constants.BASE_SERVER_URL;
                    GlobalConstants.BASE_CDN = Constants.BASE_CDN;
                    GlobalConstants.WEB_SOCKET_URL = Constants.WEB_SOCKET_URL;
                    GlobalConstants.GY_URL = Constants.GY_URL;
                    GlobalConstants.RECENT_URL = Constants.RECENT_URL;
                    GlobalConstants.VIDEO_SERVER = Constants.VIDEO_SERVER;

                    // The login module gets its base URL from the config, while each endpoint is a
                    // fixed path relative to that base.
                    LoginConstants.baseUrl = Constants.BASE_URL;
                    LoginConstants.sendSMSUrl = "/api/loginV2/sendSmsV2";
                    LoginConstants.getCaptchaUrl = "/api/LoginV2/getCaptchaV2";
                    LoginConstants.checkCaptchaUrl = "/api/LoginV2/checkCaptchaV2";
                    LoginConstants.smsLoginUrl = "/api/loginV2/smsLogin";
                    LoginConstants.forgotPwdUrl = "/api/loginV2/forgetPassword";
                    LoginConstants.setPwdUrl = "/api/UserCenter/setPassword";
                    LoginConstants.pwdLoginUrl = "/api/loginV2/loginByPhone";
                    LoginConstants.accountsUrl = "/api/loginV2/getAccounts";
                    LoginConstants.deviceListUrl = "/api/userCenter/getLoginDevices";
                    LoginConstants.deviceRemoveUrl = "/api/userCenter/removeDeviceAuth";
                    LoginConstants.quickLoginUrl = "/api/loginV2/autoLogin";
                    LoginConstants.shanyanLoginUrl = "/api/loginV2/shanYanLogin";
                    LoginConstants.bindAndRegisterUrl = "/api/LoginV2/bindMobileAndRegister";

                    LoginConstants.baseCdn = Constants.BASE_CDN;
                    LoginConstants.baseRes = Constants.BASE_RES;

                    // The agreement and privacy pages are built on GY_URL. If the config lacks
                    // gy_admin_url, these become bare paths.
                    LoginConstants.fuwuUrl = Constants.GY_URL + "/static/html/wap/4_agreement_zh_android.html";
                    LoginConstants.privacyUrl = Constants.GY_URL + "/static/html/wap/4_privacy_zh_android.html";

                    // The AI base URLs are set before App.syncDict runs, so the dictionary sync
                    // sees the new addresses.
                    AiContext.setGuoyuBaseUrl(Constants.BASE_RES);
                    AiContext.setHciBaseUrl(Constants.BASE_SERVER_URL);
                    App.getInstance().syncDict();

                    // Saved under the "URL_JSON" file for the cache fallback below, which only
                    // checks that BASE_URL is non-empty. BASE_RES is stored under the key
                    // BASE_GUOYU_URL.
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "BASE_URL", Constants.BASE_URL);
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "BASE_GUOYU_URL", Constants.BASE_RES);
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "BASE_SERVER_URL", Constants.BASE_SERVER_URL);
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "BASE_CDN", Constants.BASE_CDN);
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "WEB_SOCKET_URL", Constants.WEB_SOCKET_URL);
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "GY_ADMIN_URL", Constants.GY_URL);
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "SOCKET_URL", Constants.SOCKET_URL);
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "VIDEO_SERVER", Constants.VIDEO_SERVER);
                    SPUtils.saveString(App.getInstance(), "URL_JSON", "MATHCH_SOCKET", Constants.MATHCH_SOCKET);

                    // Setting isGo here stops the fallback and later branches from starting
                    // initData. The splash is cancelled and BigFragment removed before
                    // WeihuActivity opens with the message and game_url. ConfigRequestOk stays
                    // unchanged on this path.
                    if (weihuconfig != null && weihuconfig.optBoolean("is_weihu", false)) {
                        isGo = true;
                        if (splashUtilis != null) {
                            splashUtilis.cancel();
                        }
                        if (bigFragment != null) {
                            getSupportFragmentManager().beginTransaction().remove(bigFragment).commit();
                            bigFragment = null;
                        }
                        String message = weihuconfig.optString("message", "");
                        Intent intent = new Intent(MainActivity.this, WeihuActivity.class);
                        intent.putExtra("message", message);
                        intent.putExtra("url", urls.optString("game_url"));
                        launcher.launch(intent);
                    } else {
                        // ConfigRequestOk is set even when isGo is already true. For example, if
                        // the fallback fired at 1000 ms and the response arrives at 1200 ms, the
                        // Constants are updated again but initData does not run a second time.
                        Constants.ConfigRequestOk = true;
                        MyLogger.printStr("GOOOOO:", "request.success.sz_android_config.isGo=" + isGo);
                        if (!isGo) {
                            isGo = true;
                            initData();
                        }
                    }
                } catch (JSONException e) {
                    // If the response is not valid JSON or lacks url_conf or urls, startup still
                    // continues with whatever values Constants already hold.
                    e.printStackTrace();
                    if (!isGo) {
                        isGo = true;
                        initData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Leaving ConfigRequestOk false lets the connectivity callbacks in netWorkRegister
                // retry while the budget lasts.
                Constants.ConfigRequestOk = false;
                MyLogger.printStr("GOOOOO:", "request.sz_android_config.onError.isGo=" + isGo);
                if (!isGo) {
                    isGo = true;
                    initData();
                }
            }
        });

        // Continue with the cached config if the request has not answered within a second
        if (!isBreakCache) {
            // Fires after 1000 ms. It acts only if no branch has started initData yet and a
            // BASE_URL was saved by an earlier success. It then marks the config as OK, although
            // this request has not answered, and starts initData with the cached values.
            configHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyLogger.printStr("GOOOOO:", "handler.isGo=" + isGo);
                    if (!isGo && !TextUtils.isEmpty(SPUtils.getString(App.getInstance(), "URL_JSON", "BASE_URL", ""))) {
                        MyLogger.printStr("CONFIG----:::", "delay.time=" + (System.currentTimeMillis() - time));
                        Constants.ConfigRequestOk = true;
                        isGo = true;
                        initData();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // After any volume key, lets DetailFragment re-read the current volume. The event still
        // goes to super, so normal handling is kept.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            DetailFragment fragment = findFragment(DetailFragment.class);
            if (fragment != null) {
                fragment.refreshOrgVolume();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Bound explicitly to the main looper because its Runnable in onResume shows a dialog.
     */
    Handler clipHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared retry budget. initView resets it to 3, requestConfig takes one from it, and the
     * network callbacks stop at 0 or below.
     */
    int requestNum = 3;

    @Override
    public void initData() {
        // Cleared on every call and set back to true only inside the first-run block, so later
        // splashUtilis.show calls receive false.
        isShowSplash = false;
        // The version and channel values are fixed here on every call, not read from the build.
        GlobalConstants.VERSION_CODE = 18849;
        GlobalConstants.VERSION_NAME = "1.9.1.9";
        GlobalConstants.FLAVOR = "huawei";
        GlobalConstants.simpelId = Constants.getSimpelId();

        MyLogger.printStr("MyPackage:::", getPackageName() + "  channel=huawei  key=" + getApplicationPlaceholders(this, "JPUSH_CHANNEL"));
        RxUtils.init(this);
        // One-time setup. Fragmentation must be installed before goMain calls loadRootFragment.
        // The network and battery receivers and the font are created only once per activity.
        if (!isInit) {
            Fragmentation.builder()
                    .stackViewMode(Fragmentation.BUBBLE)
                    .debug(false)
                    .animation(R.anim.v_fragment_enter, R.anim.v_fragment_pop_exit,
                            R.anim.v_fragment_pop_enter, R.anim.v_fragment_exit)
                    .install();

            isShowSplash = true;
            isInit = true;
            netWorkRegister();
            initLang();
            Constants.TYPE_FACE = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);
            // Any exception while registering the battery receiver is ignored, and startup
            // continues without it.
            try {
                IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                battariRegister = new BatteryReceiver();
                registerReceiver(battariRegister, intentFilter);
            } catch (Exception e) {

            }
            App.getInstance().loadUserInfo();
        }

        // The SplashUtilis is built once around splashContent, and later initData calls reuse it.
        if (splashUtilis == null) {
            FrameLayout splashContent = findViewById(R.id.splashContent);
            splashUtilis = new SplashUtilis(splashContent);
        }
        // The progress view stays visible until goMain hides it.
        findViewById(R.id.progressView).setVisibility(View.VISIBLE);
        splashUtilis.show(isShowSplash);
        // The listener is replaced on each initData call, so only the latest registration receives
        // goMain.
        splashUtilis.goMainListener(new SplashUtilis.GoMain() {
            @Override
            public void goMain() {
                findViewById(R.id.progressView).setVisibility(View.GONE);
                MyLogger.printStr("COCO::::", "goMain");
                Constants.TIME = System.currentTimeMillis();
                // In test mode, the normal root, EventBus registration and login setup are
                // skipped, and a DetailFragment with a fixed id becomes the root.
                if (Constants.isTest) {
                    initLang();
                    DetailFragment detailFragment = new DetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "368");
                    detailFragment.setArguments(bundle);
                    loadRootFragment(R.id.contentBox, detailFragment);
                } else {
                    // EventBus throws if the same subscriber registers twice, and goMain can run
                    // more than once, hence the isRegistered check.
                    if (!EventBus.getDefault().isRegistered(MainActivity.this))
                        EventBus.getDefault().register(MainActivity.this);
                    if (loginUtils == null) {
                        loginUtils = new LoginUtils();
                    }
                    // On the first goMain, a new BigFragment is bound to LoginUtils and loaded as
                    // the root. On later runs, such as after WeihuActivity returns, the existing
                    // fragment is asked to refresh its config instead.
                    if (bigFragment == null) {
                        bigFragment = new BigFragment();
                        loginUtils.init(bigFragment, MainActivity.this);
                        loadRootFragment(R.id.contentBox, bigFragment);
                    } else {
                        bigFragment.requestConfig();
                    }

                    // DownloadManager.init is called again each time goMain runs.
                    DownloadManager.init(MainActivity.this);
                }
            }

            @Override
            public void langChang() {
                // Switches the app language to "zh" whenever the splash requests a language
                // change.
                App.getInstance().setLang("zh", layoutInflaterFactory);
            }
        });


        // Broadcasts the REFRESH_ALL action to WidgetActionReciver so home-screen widgets refresh
        // after each initData.
        Intent intent1 = new Intent(this, WidgetActionReciver.class);
        intent1.setAction(WidgetUtils.getREFRESH_ALL(this));
        sendBroadcast(intent1);
        requestLastLoginConfig();
    }

    private void requestLastLoginConfig() {
        // Skipped entirely when Constants.isNeidi is set. Only a response with code 1, non-null
        // data and a parsable LoginConfig replaces App.loginConfig. Any other outcome keeps the
        // previous value.
        if (Constants.isNeidi) {
            return;
        }
        RetrofitHelper.getInstance().getRequest("/api/LoginV2/getLoginConfig", pojo -> {
            if (pojo.code != 1) {
                return;
            }
            if (pojo.data == null) {
                return;
            }
            LoginConfig loginConfig = GsonUtils.parseJsonWithGson(pojo.data.toString(), LoginConfig.class);

            if (loginConfig == null) {
                return;
            }

            App.getInstance().loginConfig = loginConfig;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(Object n) {
        if (n instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) n;
            // Type 4 stores the user JSON and its encryption flag, reloads the user, then posts
            // "loginSuccess". That string comes back into this method and falls through to
            // loginUtils.eventBusCall.
            if (messageEvent.type == 4) {
                SPUtils.saveString(App.getInstance(), "user", "user", messageEvent.message);
                SPUtils.saveBoolean(App.getInstance(), "user", "isJiami", messageEvent.isEnc);
                App.getInstance().loadUserInfo();
                EventBus.getDefault().post("loginSuccess");
            }
        }

        if (n instanceof WordsDictLayer.DictMessage) {
            WordsDictLayer.DictMessage dictMessage = (WordsDictLayer.DictMessage) n;
            // Opens GptActivity with the dictionary payload only when getData is non-null.
            if (dictMessage.getMsg().equals("dict_ai")) {
                if (dictMessage.getData() != null) {
                    String json = dictMessage.getData().toString();
                    Intent intent = new Intent(this, GptActivity.class);
                    intent.putExtra("dict_ai", json);
                    startActivity(intent);
                }
            }
        }
        if (n instanceof String) {
            String s = n.toString();
            if (s.equals("black_user")) {
                JSONObject blackUserObj = null;
                try {
                    // If Constants.blackMessage does not parse as JSON, nothing is shown. On
                    // success the message is cleared first, so a repeated event does not reopen
                    // BlackActivity. The reason field maps to "content" and btn_text maps to
                    // "btn".
                    blackUserObj = new JSONObject(Constants.blackMessage);
                } catch (JSONException e) {
                }
                if (blackUserObj != null) {
                    Constants.blackMessage = null;
                    Intent intent = new Intent(this, BlackActivity.class);
                    intent.putExtra("title", blackUserObj.optString("title"));
                    intent.putExtra("content", blackUserObj.optString("reason"));
                    intent.putExtra("btn", blackUserObj.optString("btn_text"));
                    intent.putExtra("icon", blackUserObj.optString("icon"));
                    blackLaunch.launch(intent);
                }
            } else if (s.equals("4G_Dialog")) {
                // On Wi-Fi no prompt is needed. Any exception from this check is swallowed and the
                // dialog is still shown, including the NullPointerException raised before
                // netWorkRegister has created the receiver.
                try {
                    if (netWorkStateReceiver.isWifi(this)) {
                        return;
                    }
                } catch (Exception e) {
                }
                if (download4gDialog == null) {
                    download4gDialog = new YesNoDialog(this, "4g_download");
                }
                download4gDialog.setCanceledOnTouchOutside(false);
                download4gDialog.setCancelable(false);
                download4gDialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
                    @Override
                    public void leftClick() {
                        download4gDialog.dismiss();
                    }

                    @Override
                    public void rightClick() {
                        // The right button saves mobile downloading as allowed in "Settings" and
                        // then resumes all M3U8 downloads.
                        SPUtils.saveBoolean(MainActivity.this, "Settings", "mobilDownload", true);
                        M3U8Downloader.getInstance().downloadAll();
                        download4gDialog.dismiss();
                    }
                });
                download4gDialog.show();
            } else if (s.equals("loadUser")) {
                App.getInstance().loadUserInfo();
            } else if (s.equals("max_download")) {
                if (maxDownloadDialog == null) {
                    maxDownloadDialog = new YesNoDialog(this, "max_download");
                }
                maxDownloadDialog.setCanceledOnTouchOutside(false);
                maxDownloadDialog.setCancelable(false);
                // Only rightClick is overridden here, and it just closes the notice.
                maxDownloadDialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
                    @Override
                    public void rightClick() {
                        maxDownloadDialog.dismiss();
                    }
                });
                maxDownloadDialog.show();
            } else if (s.equals("go_fuwu_xieyi")) {
                // Both agreement events open ShowFragAct, told apart by the "type" extra "xieyi"
                // or "zhengci".
                Intent intent = new Intent(this, ShowFragAct.class);
                intent.putExtra("type", "xieyi");
                startActivity(intent);
            } else if (s.equals("go_yinsi_xieyi")) {
                Intent intent = new Intent(this, ShowFragAct.class);
                intent.putExtra("type", "zhengci");
                startActivity(intent);
            } else {
                // Any other string goes to LoginUtils, which exists once goMain has run. That is
                // also when this subscriber is registered.
                if (loginUtils != null) {
                    loginUtils.eventBusCall(s);
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLogger.printStr("onActivityResult=resultCode=" + resultCode + "  requestCode=" + requestCode);
        if (requestCode == 999) {
            // Below Android M, the overlay permission always counts as granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                UIHelper.showToast(this, "授权失败");
            } else {
                UIHelper.showToast(this, "授权成功");
                BigFragment fragment = findFragment(BigFragment.class);
                if (fragment != null) {
                    fragment.findFragment(DetailFragment.class).windowPermissionOk();
                }
            }
        } else if (requestCode == 666) {
            // Acts only on RESULT_OK with an extras bundle whose "type" is set. "success" hands
            // the returned "code" to loginUtils.loginGuoyu.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    String msg = bundle.getString("type");
                    if (msg == null) {
                        return;
                    }
                    if (msg.equals("cancel")) {
                        UIHelper.showToast(this, "用户取消");
                    } else if (msg.equals("reject")) {
                        UIHelper.showToast(this, "用户拒绝");
                    } else if (msg.equals("success")) {
                        String code = bundle.getString("code");
                        loginUtils.loginGuoyu(code);
                    }
                }
            }
        } else if (requestCode == 11101 || requestCode == 10102) {
            // Shows loading on BigFragment and then passes the result to
            // Tencent.onActivityResultData with LoginUtils' listener. Nothing happens when
            // BigFragment is not on the stack.
            BigFragment fragment = findFragment(BigFragment.class);
            if (fragment != null) {
                fragment.startLoading();
                Tencent.onActivityResultData(requestCode, resultCode, data, loginUtils.qqListener);
            }
        } else if (requestCode == 9162 && resultCode == Activity.RESULT_OK) {
            // Each crop writes to a new cache file named after the current milliseconds, and the
            // output is a square of at most 128 by 128.
            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + "_cropped.jpg"));
            Crop.of(data.getData(), destinationUri).asSquare().withMaxSize(128, 128).start(this);
        } else if (requestCode == 555 && resultCode == Activity.RESULT_OK) {
            // Crops the file UserInfoFragment stored in outFileUri, using the same square limit as
            // above.
            UserInfoFragment fragment = findFragment(UserInfoFragment.class);
            if (fragment != null) {
                Uri destinationUri = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + "_cropped.jpg"));
                Crop.of(fragment.outFileUri, destinationUri).asSquare().withMaxSize(128, 128).start(this);
            }
        } else if (requestCode == 6709 && resultCode == Activity.RESULT_OK) {
            UserInfoFragment fragment = findFragment(UserInfoFragment.class);
            if (fragment != null) {
                // The cropped image's path, read through Crop.getOutput, is uploaded as the
                // avatar.
                Uri resultUri = Crop.getOutput(data);
                fragment.uploadAvatarFile(resultUri.getPath());
            }
        } else if (requestCode == 200) {
            if (data == null) {
                return;
            }
            // Only the first selected path is used, for an image upload in KefuFragment.
            List<String> list = Matisse.obtainPathResult(data);
            if (list == null) {
                return;
            }
            String path = list.get(0);
            KefuFragment fragment = findFragment(KefuFragment.class);
            if (fragment != null) {
                fragment.upload(path);
            }
        } else if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            // RESULT_OK alone triggers the argument-free upload, with no data read from the
            // Intent.
            KefuFragment fragment = findFragment(KefuFragment.class);
            if (fragment != null) {
                fragment.upload();
            }
        } else if (requestCode == 202) {
            if (data == null) {
                return;
            }
            // Same as code 200, but the first path is uploaded as a video.
            List<String> list = Matisse.obtainPathResult(data);
            if (list == null) {
                return;
            }
            String path = list.get(0);
            KefuFragment fragment = findFragment(KefuFragment.class);
            if (fragment != null) {
                fragment.uploadVideo(path);
            }
        } else if (requestCode == 2002 || requestCode == 2003) {
            if (data == null) {
                return;
            }
            List<String> list = Matisse.obtainPathResult(data);
            if (list == null) {
                return;
            }
            String path = list.get(0);
            WenjianBigFragment fragment = findFragment(WenjianBigFragment.class);
            if (fragment != null) {
                // Code 2002 selects slot 0 and code 2003 selects slot 1.
                fragment.selectVideo(path, requestCode == 2002 ? 0 : 1);
            }
        } else if (requestCode == 887) {
            // Restarts location whatever the result code, so returning from the settings screen
            // retries.
            AddAddressFragment fragment = findFragment(AddAddressFragment.class);
            MyLogger.printStr("ADDADRESSFRAGMENT:::", "onActivityResult.fragment=" + fragment);
            if (fragment != null) {
                fragment.startLocation();
            }
        } else if (requestCode == 6676) {
            // Google sign-in result
            if (loginUtils != null) {
                // A null or expired account, or an ApiException, is reported to LoginUtils as
                // null.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    if (account != null && !account.isExpired()) {
                        loginUtils.googleResult(account);
                    } else {
                        loginUtils.googleResult(null);
                    }
                } catch (ApiException e) {
                    loginUtils.googleResult(null);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Logs the new orientation and then defers to the default handling.
        MyLogger.printStr("zuli", "" + newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Returns clipboard text only when the agreement flag isNow is set, at least 5 seconds have
     * passed since the last read, and the text differs from GlobalConstants.lastUICopyText.
     * Otherwise it returns "".
     */
    public String getClipContent() {
        boolean isNow = Boolean.valueOf(SPUtils.getBoolean(this, "xieyi", "isNow", false));
        if (!isNow) {
            return "";
        }
        long clipTime = com.dorvidor.utils.SPUtils.getLong(this, "app_config", "clipboard_time", 0l);
        if (System.currentTimeMillis() - clipTime < 5000) {
            return "";
        }
        // The timestamp is saved before the clipboard is read, so even an empty clipboard uses up
        // the 5-second window.
        SPUtils.saveLong(this, "app_config", "clipboard_time", System.currentTimeMillis());
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            try {
                if (cm.hasPrimaryClip()
                        && cm.getPrimaryClip().getItemCount() > 0) {
                    String textStr = String.valueOf(cm.getPrimaryClip()
                            .getItemAt(0).getText());
                    // Text already returned once, or marked as copied inside the app, is not
                    // reported again.
                    if (GlobalConstants.lastUICopyText.equals(textStr)) {
                        return "";
                    }
                    if (!TextUtils.isEmpty(textStr)) {
                        // New text is kept in "temp" and remembered as the last seen text.
                        SPUtils.saveString(this, "temp", "cliptext", textStr);
                        GlobalConstants.lastUICopyText = textStr;
                        return textStr;
                    }
                }
            } catch (Exception e) {
            }
        }

        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once isNeidi is true it stays true for the process. A Wi-Fi proxy detected later can
        // only turn it on.
        Constants.isNeidi = Constants.isNeidi || App.getInstance().isWifiProxy();
        Constants.isXieyiOk = SPUtils.getBoolean(this, "xieyi", "isNow", false);
        // Without the saved agreement flag, both delayed tasks below are skipped.
        if (!Constants.isXieyiOk) return;
        // Two seconds after resume, a clipboard text containing the debug marker prompts the user.
        // On confirmation, the marker is removed and the rest is sent to BugActivity as "data".
        clipHandler.postDelayed(() -> {
            String clip = getClipContent();
            if (!TextUtils.isEmpty(clip)) {
                if (clip.contains("#sinzar-debug-request#")) {
                    MyTxtUtil.copyStr("");
                    YesNoDialog dialog = new YesNoDialog(this, "debug_request");
                    dialog.show();
                    dialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
                        @Override
                        public void rightClick() {
                            dialog.dismiss();
                            String json = clip.replace("#sinzar-debug-request#", "");
                            Intent intent = new Intent(MainActivity.this, BugActivity.class);
                            intent.putExtra("data", json);
                            startActivity(intent);
                        }

                        @Override
                        public void leftClick() {
                            dialog.dismiss();
                        }
                    });
                }
            }

            // This second read falls inside the 5-second window saved by the call above, so it
            // logs "[]".
            MyLogger.printStr("ClipboardManager", "[" + getClipContent() + "]");

        }, 2000);

        // After 500 ms, consumes a pending jump saved under "app_provider", where "empty" means
        // none. It is reset before parsing, so invalid JSON is dropped rather than retried. The
        // jump is taken only when isMain is true.
        new Handler().postDelayed(() -> {
            MyLogger.printStr("COMMAND_SHOWMESSAGE_FROM_WX", "Main.onResume");
            boolean isMain = SPUtils.getBoolean(this, "app_provider", "isMain", false);
            String json = SPUtils.getString(this, "app_provider", "jump_json", "empty");

            MyLogger.printStr("isMain.activity=" + isMain + "  jump_json=" + json);
            if (!json.equals("empty")) {
                if (isMain) {
                    SPUtils.saveString(this, "app_provider", "jump_json", "empty");
                    MiniAppModle miniAppModle = null;
                    try {
                        miniAppModle = GsonUtils.parseJsonWithGson(json, MiniAppModle.class);
                    } catch (Exception e) {
                    }
                    if (miniAppModle == null) return;
                    BigFragment fragment = findFragment(BigFragment.class);
                    if (fragment != null) {
                        fragment.intentFragment(fragment, miniAppModle.open_type, miniAppModle.url);
                    }
                }
            }


            // Widget jumps are handled only after the splash animation has stopped, starting from
            // the top fragment cast to SupportFragment.
            if (Constants.isStopSplashAnim) {
                ISupportFragment fragment = getTopFragment();
                if (fragment != null) {
                    widgetParams((SupportFragment) fragment);
                }
            }
        }, 500);


    }

    /**
     * The saved widget_type is cleared before dispatch, so each tap is handled once. Unknown types
     * or pages do nothing. The tv, kids, kino and banner types first pop back to BigFragment while
     * keeping it, then start from there. Actions and actor start from the given fragment.
     */
    public void widgetParams(SupportFragment fragment) {
        String type = SPUtils.getString(this, "widget", "widget_type", "");
        if (!TextUtils.isEmpty(type)) {
            SPUtils.saveString(this, "widget", "widget_type", "");
            MyLogger.printStr("type=" + type);
            if (type.equals("widget_actions")) {
                String page = SPUtils.getString(this, "widget", "page", "");
                MyLogger.printStr("page=" + page);
                if (page.equals("search")) {
                    fragment.start(new SearchFragment());
                } else if (page.equals("his")) {
                    fragment.start(new CollectBigFragment());
                } else if (page.equals("menu")) {
                    fragment.start(new CategoryFragment());
                } else if (page.equals("today")) {
                    fragment.start(new TodayFragment());
                }
            } else if (type.equals("widget_tv")) {
                if (!(fragment instanceof BigFragment)) {
                    popTo(BigFragment.class, false);
                }
                BigFragment fragment1 = findFragment(BigFragment.class);
                if (fragment1 != null) {
                    fragment1.selectExquisite();
                }
            } else if (type.equals("widget_kids")) {
                if (!(fragment instanceof BigFragment)) {
                    popTo(BigFragment.class, false);
                }
                BigFragment fragment1 = findFragment(BigFragment.class);
                if (fragment1 != null) {
                    fragment1.start(new ModeFragment());
                }
            } else if (type.equals("widget_kino")) {
                if (!(fragment instanceof BigFragment)) {
                    popTo(BigFragment.class, false);
                }
                BigFragment fragment1 = findFragment(BigFragment.class);
                if (fragment1 != null) {
                    String id = SPUtils.getString(this, "widget", "id", "");
                    DetailFragment fragment2 = new DetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    fragment2.setArguments(bundle);
                    fragment1.start(fragment2);
                }
            } else if (type.equals("widget_actor")) {
                String id = SPUtils.getString(this, "widget", "id", "");
                StudioFragment fragment1 = new StudioFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "actor");
                bundle.putString("id", id);
                fragment1.setArguments(bundle);
                fragment.start(fragment1);
            } else if (type.equals("widget_banner")) {
                // open_type falls back to -1 when no value was saved.
                int open_type = SPUtils.getInt(mActivity, "widget", "open_type", -1);
                String url = SPUtils.getString(mActivity, "widget", "url", "");

                if (!(fragment instanceof BigFragment)) {
                    popTo(BigFragment.class, false);
                }
                BigFragment fragment1 = findFragment(BigFragment.class);
                if (fragment1 != null) {
                    fragment1.intentFragment(fragment1, open_type, url);
                }
            }
        }
    }

    /**
     * Registers the connectivity receiver once. Wi-Fi and mobile changes retry the config only
     * when no request is running, the budget is above 0 and the last result was not OK. Losing the
     * network only logs.
     */
    private void netWorkRegister() {
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netWorkStateReceiver, intentFilter);
            netWorkStateReceiver.setOnNetChangeListener(new NetWorkStateReceiver.NetCall() {
                @Override
                public void wifi() {
                    MyLogger.printStr("Config====", "netWorkRegister.wifi.ConfigRequestOk=" + Constants.ConfigRequestOk + "   requestNum=" + requestNum);
                    if (Constants.isRequesingConfig) return;
                    if (requestNum <= 0) return;
                    if (!Constants.ConfigRequestOk) requestConfig();
                }

                @Override
                public void network() {
                    MyLogger.printStr("Config====", "netWorkRegister.network.ConfigRequestOk=" + Constants.ConfigRequestOk + "   requestNum=" + requestNum);
                    if (Constants.isRequesingConfig) return;
                    if (requestNum <= 0) return;
                    if (!Constants.ConfigRequestOk) requestConfig();
                }

                @Override
                public void noNet() {
                    MyLogger.printStr("Config====", "netWorkRegister.noNet.ConfigRequestOk=" + Constants.ConfigRequestOk + "   requestNum=" + requestNum);
                }
            });
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Time of the last back press that showed the exit toast. It defines the 2-second window.
     */
    private long mExitTime;

    @Override
    protected void onDestroy() {
        try {
            GlideApp.with(this).onDestroy();
        } catch (Exception e) {
        }
        ClingManager.getInstance().destroy();
        ClingDeviceList.getInstance().destroy();
        if (loginUtils != null) {
            loginUtils.destroy();
            loginUtils = null;
        }

        // Only the reference is dropped here. The fragment itself goes with the activity.
        bigFragment = null;


        try {
            if (netWorkStateReceiver != null) {
                unregisterReceiver(netWorkStateReceiver);
            }
        } catch (Exception e) {
        }
        Constants.ConfigRequestOk = false;
        Constants.isStopSplashAnim = false;
        ConstantUtil.isStopSplashAnim = false;
        try {
            unregisterReceiver(battariRegister);
        } catch (Exception e) {
        }
        // DownloadDb.destory is called before super.onDestroy.
        DownloadDb.destory();
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        // With one or no back-stack entry, two presses within 2000 ms are needed to exit. For
        // example, presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms show the toast
        // again. With more than one entry the app exits at once.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        MyLogger.printStr("onBackPressedSupport", "count=" + count);
        if (count <= 1) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                UIHelper.showToast(mActivity, LangManager.getString(R.string.isBack));
                mExitTime = System.currentTimeMillis();
            } else {
                try {
                    if (bigFragment != null) {
                        bigFragment.pop();
                        bigFragment = null;
                    }
                } catch (Exception e) {
                }
                isRefreshConfig = false;
                Constants.ConfigRequestOk = false;
                Constants.isStopSplashAnim = false;
                ConstantUtil.isStopSplashAnim = false;
                ListPlayerUtilis.getInstance().releaseAllVideo();
                // The task is moved back first so the screen disappears. The activities finish and
                // the process ends 300 ms later.
                moveTaskToBack(false);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager.Companion.getInstance().finishAllActivities();
                        System.exit(0);
                    }
                }, 300);
            }
        } else {
            moveTaskToBack(false);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityManager.Companion.getInstance().finishAllActivities();
                    System.exit(0);
                }
            }, 300);
        }
    }


    /**
     * Y position of the last ACTION_DOWN, used to measure downward drags.
     */
    float dispatchY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dispatchY = ev.getY();
        } else {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                if (ev.getY() - dispatchY > DensityUtil.dip2px(this, 20f)) {
                    if (getCurrentFocus() != null) {
                        if (getCurrentFocus() instanceof EditText) {
                            hideKeyboard(getCurrentFocus());
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A null view is ignored. Otherwise the window token of the given view is used to hide the
     * soft keyboard.
     */
    public void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

}

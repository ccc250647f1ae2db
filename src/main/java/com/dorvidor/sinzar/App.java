package com.dorvidor.sinzar;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.dorvidor.ai.AiContext;
import com.dorvidor.base.FontCache;
import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.lang.LangManager;
import com.dorvidor.lang.LayoutInflaterFactoryImpl;
import com.dorvidor.lang.Tool.LangTool;
import com.dorvidor.login.LoginConstants;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.config.LoginConfig;
import com.dorvidor.sinzar.dict.DictBox;
import com.dorvidor.sinzar.dict.MainTask;
import com.dorvidor.sinzar.fragment.BigFragmentKt;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.utils.ZipUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The Application. A Hilt application (App_GeneratedInjector, App_HiltComponents): it holds the root
 * component, which Dagger writes from App_HiltComponents once the app's classes are compiled (pom.xml,
 * hilt-component), so it is built by name here; the Hilt_* activities and fragments ask it for theirs.
 * <p>
 * instance is set first in onCreate, before anything touches Constants (whose FILE_PATH reads it).
 * The consent dialog of InitActivity calls init() and Constants.initAll() once the user agrees; a
 * returning user (consent stored in SP xieyi/isNow) never sees it, so onCreate runs both here.
 */
public class App extends Application implements GeneratedComponentManagerHolder {

    public static App instance;
    /**
     * Local index.html of the ASS subtitle renderer once downloaded; "" until then (callers fall
     * back to Constants.sub_web).
     */
    public static String ass_html_path = "";

    /** WeChat: made by WXAPIFactoryTask during Constants.initAll. */
    public IWXAPI api;
    /** /api/LoginV2/getLoginConfig, set by MainActivity. */
    public LoginConfig loginConfig;

    private BigFragmentKt bigFragment;
    private UserModle user;
    private GoogleSignInClient googleSignInClient;
    private boolean isInit = false;
    private boolean isDictSync = false;
    private boolean isAssLoading = false;

    /**
     * Same scheme as the response decryption of BaseObserver: Base64, then XOR with this key.
     */
    private static final String SAFE_CODE = "RESPONSE_XOR_KEY_PLACEHOLDER_32C";

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(() -> {
        try {
            Object builder = Class.forName("com.dorvidor.sinzar.DaggerApp_HiltComponents_SingletonC").getMethod("builder").invoke(null);
            builder.getClass().getMethod("applicationContextModule", ApplicationContextModule.class).invoke(builder, new ApplicationContextModule(this));
            return builder.getClass().getMethod("build").invoke(builder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    });

    @Override
    public ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        ((App_GeneratedInjector) generatedComponent()).injectApp(this);
        super.onCreate();
        instance = this;
        FontCache.getInstance().init(this);
        DictBox.init(this);
        // the AI module's views ask for it from the Application (请Application里注册AiContext.init());
        // it keeps the context and ids only, as Constants.initAll passes them
        AiContext.init(this, 5, "YOUR_ADIL_ID", "", "", "");
        Constants.isXieyiOk = SPUtils.getBoolean(this, "xieyi", "isNow", false);
        if (Constants.isXieyiOk) {
            init();
            Constants.initAll();
        }
    }

    /**
     * Runs once, after consent: the saved user.
     */
    public void init() {
        if (isInit) return;
        isInit = true;
        loadUserInfo();
    }

    /**
     * The offline dictionary's sync (dict/MainTask: pages of /api/v1/Dictionary/getAllDict into DictBox,
     * after the last id stored), once per process, after consent and once the config gave the login
     * module its address (its ApiSourceKt keeps the address it is first built with). Its store opens
     * here; where ObjectBox's native library does not load (Arm Linux under the JVM) the dictionary
     * stays empty and the start goes on.
     */
    public void syncDict() {
        if (isDictSync) return;
        isDictSync = true;
        try {
            new MainTask().run(this);
        } catch (LinkageError e) {
            MyLogger.printStr("App", "dictionary sync: " + e);
        }
    }

    /**
     * Reads the saved login answer (SP user/user, encrypted when user/isJiami) into the current user, and
     * gives its token to the login module (whose requests send LoginConstants.token) and its id and token
     * to the diagnostics (GlobalConstants.USERID, USERTOKEN).
     */
    public void loadUserInfo() {
        String userStr = SPUtils.getString(this, "user", "user", "");
        if (TextUtils.isEmpty(userStr)) {
            user = null;
            return;
        }
        if (SPUtils.getBoolean(this, "user", "isJiami", false)) userStr = jiemi(userStr);
        try {
            user = GsonUtils.parseJsonWithGson(userStr, UserModle.class);
            LoginConstants.token = getToken();
            AiContext.userInfo(user.id, user.avatar, user.isVip);
            GlobalConstants.USERID = user.id;
            GlobalConstants.USERTOKEN = getToken();
        } catch (Exception e) {
            MyLogger.printStr("App", "loadUserInfo: " + e);
            user = null;
        }
    }

    public UserModle getUser_2() {
        return user;
    }

    /**
     * Keeps the updated user and saves it in place of the stored login answer.
     */
    public void setUser(UserModle user) {
        this.user = user;
        if (user == null) {
            logout();
            return;
        }
        SPUtils.saveString(this, "user", "user", new Gson().toJson(user));
        SPUtils.saveBoolean(this, "user", "isJiami", false);
        AiContext.userInfo(user.id, user.avatar, user.isVip);
        GlobalConstants.USERID = user.id;
        GlobalConstants.USERTOKEN = getToken();
    }

    public boolean isLogin() {
        return user != null;
    }

    /** Never null: "" when logged out. */
    public String getToken() {
        return user == null || user.token == null ? "" : user.token;
    }

    public void logout() {
        user = null;
        LoginConstants.token = "";
        AiContext.logOut();
        GlobalConstants.USERID = -1;
        GlobalConstants.USERTOKEN = "";
        SPUtils.saveString(this, "user", "user", "");
        SPUtils.saveBoolean(this, "user", "isJiami", false);
    }

    public BigFragmentKt getBigFragment() {
        return bigFragment;
    }

    public void setBigFragment(BigFragmentKt bigFragment) {
        this.bigFragment = bigFragment;
    }

    public String jiemi(String data) {
        if (data != null && data.length() != 0) {
            data = new String(Base64.decode(data.getBytes(), Base64.DEFAULT));
            StringBuilder sb = new StringBuilder();
            for (int i = 0, len = data.length(); i < len; i++) {
                int v = data.codePointAt(i);
                int key = i % SAFE_CODE.length();
                sb.append((char) (v ^ SAFE_CODE.codePointAt(key)));
            }
            data = sb.toString();
        } else {
            data = "{}";
        }
        return data;
    }

    /**
     * Switches the language pack and refreshes the views made by the activity's inflater factory.
     */
    public void setLang(String lang, LayoutInflaterFactoryImpl factory) {
        LangTool.setLang(lang);
        LangManager.getInstance().lang = lang;
        LangTool.loadSkinAndChangeTheme(factory);
    }

    /**
     * True when the system has an HTTP proxy set (the request header x-debug-ip and the review
     * variant follow it).
     */
    public boolean isWifiProxy() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }

    /**
     * Downloads the ASS subtitle renderer (Constants.sub_web_html_url, a zip), unpacks it and
     * points ass_html_path at its index.html. A copy unpacked from the same URL is reused.
     */
    public void downloadAssHtml() {
        final String url = Constants.sub_web_html_url;
        if (TextUtils.isEmpty(url) || isAssLoading) return;
        final File dir = new File(getFilesDir(), "ass_html");
        File index = findIndex(dir);
        if (index != null && url.equals(SPUtils.getString(this, "AssHtml", "url", ""))) {
            ass_html_path = "file://" + index.getAbsolutePath();
            return;
        }
        isAssLoading = true;
        new Thread(() -> {
            File zip = new File(getCacheDir(), "ass_html.zip");
            try {
                Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                try {
                    if (!response.isSuccessful() || response.body() == null) return;
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(zip)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                    }
                } finally {
                    response.close();
                }
                ZipUtils.unzip(zip.getAbsolutePath(), dir.getAbsolutePath());
                File found = findIndex(dir);
                if (found != null) {
                    ass_html_path = "file://" + found.getAbsolutePath();
                    SPUtils.saveString(App.this, "AssHtml", "url", url);
                }
            } catch (Exception e) {
                MyLogger.printStr("App", "downloadAssHtml: " + e);
            } finally {
                zip.delete();
                isAssLoading = false;
            }
        }).start();
    }

    private static File findIndex(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return null;
        for (File f : files) if (f.isFile() && f.getName().equals("index.html")) return f;
        for (File f : files) {
            if (f.isDirectory()) {
                File found = findIndex(f);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Google sign-in client, made on first use; null where Google Play services cannot make one.
     */
    public GoogleSignInClient getGoogleSignClient() {
        if (googleSignInClient == null) {
            try {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();
                googleSignInClient = GoogleSignIn.getClient(this, gso);
            } catch (Exception e) {
                MyLogger.printStr("App", "getGoogleSignClient: " + e);
            }
        }
        return googleSignInClient;
    }

    /**
     * Tells the user that WeChat is not installed.
     */
    public void showNotInstallWechat(Context context) {
        String msg = LangManager.getString(R.string.d_not_install_wechat);
        if (TextUtils.isEmpty(msg)) msg = getString(R.string.d_not_install_wechat);
        Toast.makeText(context == null ? this : context, msg, Toast.LENGTH_SHORT).show();
    }
}

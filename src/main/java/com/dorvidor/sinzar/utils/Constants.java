/*
 * Holds app-wide static configuration and mutable flags, plus helpers that build resource URLs,
 * launch other installed apps, draw rating and label icons, and run startup initialization.
 * Request URLs are signed in several steps. rlP puts the app id, terminal, server-adjusted
 * timestamp, user, version and mid into a JSON object. It sorts the object with getSortData, adds
 * an MD5 signature from mSign, and adds a further hash of myString's rendering. The final Base64
 * goes into a key query parameter. Most fields are public, non-final and shared across the app
 * with no synchronization shown. initAll has to run before code that relies on the SDKs it starts.
 */
package com.dorvidor.sinzar.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.pdns.DNSResolver;
import com.dorvidor.ai.AiContext;
import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.bean.DownloadBean;
import com.dorvidor.sinzar.bean.ModeBean;
import com.dorvidor.sinzar.bean.QualityBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.fragment.BaseFragment;
import com.dorvidor.sinzar.fragment.BigFragmentKt;
import com.dorvidor.sinzar.manager.ActivityManager;
import com.dorvidor.sinzar.tesk.BuglyTask;
import com.dorvidor.sinzar.tesk.DouyinTask;
import com.dorvidor.sinzar.tesk.DownloadTask;
import com.dorvidor.sinzar.tesk.InitXUtilsTesk;
import com.dorvidor.sinzar.tesk.JiguangPush;
import com.dorvidor.sinzar.tesk.LangTask;
import com.dorvidor.sinzar.tesk.PlayerTask;
import com.dorvidor.sinzar.tesk.TbsTask;
import com.dorvidor.sinzar.tesk.WXAPIFactoryTask;
import com.dorvidor.sinzar.wenjian.FolderBean;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.smartzheng.launcherstarter.LauncherStarter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

public class Constants {
    /**
     * Evaluated when the class is first loaded, so App.getInstance() must already return a live
     * instance at that point, or the class fails to initialize.
     */
    public static String FILE_PATH = App.getInstance().getFilesDir().getAbsolutePath() + "/Sinzar";
    /**
     * Each host field holds whatever GlobalConstants.server returns for its literal. getUrl reads
     * BASE_CDN, BASE_RES and BASE_URL at call time, so reassigning them changes every URL built
     * afterwards.
     */
    public static String BASE_SERVER_URL = GlobalConstants.server("https://cloud.media-host.example/");

    public static String WEB_SOCKET_URL = GlobalConstants.server("https://support.service-host.example/wss/");
    public static String RECENT_URL = GlobalConstants.server("http://203.0.113.10:2223/");
    public static String RECENT_ID = "";
    public static String RECENT_SECRET = "";
    public static String SIZE_KEY = "fontsize";
    public static String lang_ver = "";
    public static Typeface TYPE_FACE;
    public static String VIDEO_SERVER = GlobalConstants.server("https://media.service-host.example/");
    public static String BASE_URL = GlobalConstants.server("https://api.media-host.example/");
    public static String BASE_RES = GlobalConstants.server("https://res.media-host.example/");
    public static String GY_URL = GlobalConstants.server("https://admin.media-host.example/");
    public static String SOCKET_URL = GlobalConstants.server("wss://ws.media-host.example/wss/");
    public static String MATHCH_SOCKET = GlobalConstants.server("https://media.service-host.example/");
    public static String jsonLang = "jsonLang";
    public static int MAX_DOWNLOAD_COUNT = 20;
    public static String LANG_CHANGE = ",download";
    public static String sub_web = GlobalConstants.server("https://api.media-host.example/static/html/ass/index.html?v=1024");
    public static String sub_web_html_url = GlobalConstants.server("https://api.media-host.example/static/html/ass_v1.zip");
    public static String BASE_CDN = GlobalConstants.server("https://cdn.media-host.example/");
    public static String encryptKey = "";
    public static String blackMessage = "";
    public static boolean ConfigRequestOk = false;
    public static List<FolderBean> folderRefreshList = null;
    public static List<FolderBean> hisRefreshList = null;
    public static boolean UserRefresh = false;
    public static String user_type = "";
    public static int BatteryLevel = 0;
    public static int VIP_ENABLED = 0;
    public static String refresh_recent = "";
    /**
     * labels and ratings are the lookup tables for setLables, setLablesV2 and setRatings; while
     * either is null, those methods clear the icon instead of loading one.
     */
    public static JSONObject labels = null;
    public static JSONObject ratings = null;
    public static List<DownloadBean> fullScreenItems = null;
    public static String TOKEN_ADIL = "";
    public static QualityBean dwQuality = null;
    public static ModeBean defMode=null;

    public static boolean isAdilUrl = false;

    public static int kefuUnReadCount = 0;

    public static final String PID = "";
    public static final String PKEY = "";
    public static final String WX_APP_ID = "";
    public static final String QQ_ID = "";

    public static final String app_id = "";
    public static final String app_salt = "";
    public static final String DOUYIN_KEY = "";
    public static String DouyinCode = "";
    public static final String UA = "";
    private static final String ADIL_APPKEY = "";
    public static final String ADIL_ID = "YOUR_ADIL_ID";
    public static final int HANDLER_MESSAGE_UPDATE = 12234;
    public static final String LOCATION_TIME_KEY = "locationTime4";
    public static final String LOCATION_STR_KEY = "locationStr1";
    /**
     * These three limits are passed to DNSResolver in initAll: the negative-cache size, the
     * maximum TTL cache value and the resolver's cache size.
     */
    private static final int MAX_NEGATIVE_CACHE = 30;
    private static final int MAX_TTL_CACHE = 3600;
    private static final int CACHE_MAX_NUMBER = 100;

    public static boolean isNeidi = false;
    public static boolean isRefreshHis = false;
    public static boolean isRefreshFolder = false;
    public static boolean folderIsDeleted = false;
    public static boolean isDwDell = false;
    public static boolean isRequesingConfig = false;
    public static String zhuxiao_huifu_user_id = "";
    public static String zhuxiao_huifu_time = "";

    public static String jingcai_tab_icon = "";
    public static String jingcai_tab_text = "";
    public static HashMap<String, String> DetailAiCommentsMap = new HashMap<>();
    /**
     * Built once at class load from the device brand and model. Its 18849 segment matches the
     * version number that rlP, yiqi_rlP and oldRlP put into signed payloads.
     */
    public static String User_Agent = "android/18849/1.9.1.9/" + Build.BRAND + " " + Build.MODEL;
    public static String INFO = "";
    public static boolean isIntentLocationSettings = false;
    public static boolean isSelectQanal = false;

    public static String httpsReplaceTo(String str) {
        return str.replace("https://", "").replace("http://", "").replace("" , "").replace("/", "");
    }

    // XOR-scrambles the signature digest, then hashes its Base64 form
    public static String getSS(long TIME1) {
        String s = getS(TIME1);
        StringBuilder deviceIdNew = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // The key index wraps every 32 characters, so input position 32 reuses key position 0
            // and position 33 reuses position 1.
            int i1 = i % 32;
            int a = s.codePointAt(i);
            int key = "".codePointAt(i1);
            // The XOR result is cast to char, so only the low 16 bits of each combined code point
            // are kept.
            char c = (char) (a ^ key);
            deviceIdNew.append(c);
        }
        // Base64.DEFAULT output ends with a line break and wraps long output. trim removes only
        // the leading and trailing whitespace, and one space is appended before hashing, so the
        // MD5 input always ends in a space.
        return MD5.md5(new String(Base64.encodeToString(deviceIdNew.toString().getBytes(), Base64.DEFAULT)).trim() + " ");
    }

    // Hex digest of the app's signing certificate followed by the given time
    public static String getS(long TIME1) {
        Signature signature = null;
        try {
            // Only the first entry of the signatures array is hashed, so a package with several
            // signing certificates is identified by the first alone.
            signature = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
            byte[] cert = signature.toByteArray();
            MessageDigest md;
            byte[] digest = null;
            md = MessageDigest.getInstance("");
            digest = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
                // "ffffffff". Values below 16, such as 0x0a, give a single digit "a", which the
                // next check pads to "0a".
                String appendString = Integer.toHexString(0xFF & digest[i])
                        .toLowerCase(Locale.US);
                if (appendString.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(appendString);
            }
            // TIME1 is appended as decimal digits directly after the hex digest, with no
            // separator.
            hexString.append(TIME1);
            return new String(hexString);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getUrl(String image_url) {
        String imgUrl = "";
        // Null, empty or whitespace-only input returns "" at once, without touching the base
        // hosts.
        if (image_url != null && !image_url.trim().isEmpty()) {
            // Absolute URLs are not re-rooted; they only have their doubled slashes collapsed by
            // chuliXiegang.
            if (image_url.startsWith("http")) {
                return chuliXiegang(image_url);
            } else {
                // Double slashes are collapsed first and then one leading slash is dropped, so
                // "/x" and "//x" both become "x" before the prefix checks.
                image_url = image_url.replaceAll("//", "/");
                if (image_url.startsWith("/")) image_url = image_url.substring(1);

                // This check has to come before the plain "upload/" branch. Otherwise CDN paths
                // would be sent to BASE_RES.
                if (image_url.startsWith("upload/e/")) {
                    // replace removes every occurrence of the segment, not only the leading one.
                    image_url = image_url.replace("upload/e/", "");
                    imgUrl = Constants.BASE_CDN + image_url;
                } else if (image_url.startsWith("dorvidor/")) {
                    image_url = image_url.replace("dorvidor/", "");
                    imgUrl = Constants.BASE_CDN + image_url;
                } else if (image_url.startsWith("") || image_url.startsWith("movie") || image_url.startsWith("short") || image_url.startsWith("") || image_url.startsWith("anime") || image_url.startsWith("actor") || image_url.startsWith("")) {
                    imgUrl = Constants.BASE_CDN + image_url;
                } else if (image_url.startsWith("upload/")) imgUrl = Constants.BASE_RES + image_url;
                else imgUrl = Constants.BASE_URL + "/" + image_url;
            }
        } else return "";

        String finalImgUrl = chuliXiegang(imgUrl);

        return finalImgUrl;
    }

    public static String chuliXiegang(String url) {
        return url.replace("///", "/").replace("//", "/").replace(":/", "://");
    }

    /**
     * Returns 0 when the package is not installed, so 0 also stands for "absent".
     */
    public static int getVersionCode(Context ctx, String packageName) {
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packInfo;
        int versionCode = 0;
        try {
            packInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Null or empty names return false without querying; a not-found lookup is caught and also
     * gives false.
     */
    public static boolean checkAppInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) return false;
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Scans the activities answering the launcher intent and takes the first one whose package
     * matches. It returns null when the package has no launcher activity. NEW_TASK lets the intent
     * be started from a non-activity context.
     */
    public static Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        final List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 1);
        String packageName2 = "";
        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo ri = apps.get(i);
            if (ri.activityInfo.packageName.equals(packageName)) {
                packageName2 = ri.activityInfo.name;
                break;
            }
        }

        if (TextUtils.isEmpty(packageName2)) {
            return null;
        }

        mainIntent.setComponent(new ComponentName(packageName, packageName2));
        return mainIntent;
    }

    /**
     * Returns the given context unchanged for its own package. For any other package it returns a
     * context created for that package, or null when the package cannot be found.
     */
    public static Context getPackageContext(Context context, String projectName) {
        Context pkgContext = null;
        if (context.getPackageName().equals(projectName)) {
            pkgContext = context;
        } else {
            try {
                pkgContext = context.createPackageContext(projectName, Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pkgContext;
    }


    /**
     * Launches only when both the package context and the launcher intent resolve; the activity is
     * started through the other package's context. Returns false otherwise.
     */
    public static boolean openPackage(Context context, String packageName) {
        Context pkgContext = getPackageContext(context, packageName);
        Intent intent = getAppOpenIntentByPackageName(context, packageName);

        if (pkgContext != null && intent != null) {
            pkgContext.startActivity(intent);
            return true;
        }

        return false;
    }

    public static String rlP(String url, String mid) {
        UserModle user = App.getInstance().getUser_2();
        // The user id becomes "" when no user is signed in, so signed URLs are still produced for
        // guests.
        return rlP(url, mid, user == null ? "" : String.valueOf(user.id));
    }

    // Signs a request URL for the current user (the play/download URL requests)
    public static String buildSignedUrl(String url, String mid) {
        return rlP(url, mid);
    }

    // Signs a request URL for the given user id ("" when signed out)
    public static String buildSignedUrlForUser(String url, String mid, String userId) {
        return rlP(url, mid, userId);
    }

    // Local time plus the stored server offset, normalized to seconds
    public static long getServerTime() {
        long localTime = System.currentTimeMillis();
        // The stored offset from "Config"/"serverTime" is added straight to the millisecond clock;
        // the default 0 leaves the local time unchanged.
        long timeDisparity = SPUtils.getLong(App.getInstance(), "Config", "serverTime", 0L);
        long serverTime = localTime + timeDisparity;
        // More than 10 digits is taken to mean milliseconds: a 13-digit value is divided by 1000,
        // down to 10 digits. A value that is already 10 digits is returned as is.
        if (String.valueOf(serverTime).length() > 10) serverTime = serverTime / 1000;
        return serverTime;
    }

    /**
     * Callers get "" instead of the URL when any step throws. The returned URL is the input with
     * one key parameter appended, joined with "&" when a query is already present and with "?"
     * otherwise.
     */
    public static String rlP(String url, String mid, String userId) {
        try {
            JSONObject json = new JSONObject();
            json.put("appId", I_APP_ID);
            json.put("terminal", "Android");
            long serverTime = getServerTime();
            MyLogger.printStr("timeDisparity", "serverTime=" + serverTime);
            json.put("timeStamp", serverTime);
            json.put("user", userId);
            json.put("version", 18849);
            json.put("mid", mid);
            // mSign and myString each sort keys through a TreeMap, so the strings they hash are
            // key-ordered whatever order the JSON object keeps.
            json = getSortData(json);
            // The signature is computed before the "sign" field exists, so it covers only the six
            // base fields.
            json.put("sign", mSign(json).trim());
            json = getSortData(json);
            // This field holds Base64 of the MD5 of myString's rendering, and that rendering
            // already includes "sign".
            json.put("", MyBase64.base64Encode(MD5.md5(myString(json)).getBytes()).trim());
            json = getSortData(json);
            // The final key is Base64 of myString's quoted-string rendering, not of
            // JSONObject.toString().
            String base64 = MyBase64.base64Encode(myString(json).getBytes());
            if (url.contains("?")) {
                url += "&key=" + base64.trim();
            } else {
                url += "?key=" + base64.trim();
            }
            return url;
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Same payload and encoding steps as rlP, without the timestamp logging.
     */
    public static String yiqi_rlP(String url, String mid, String userId) {
        try {
            JSONObject json = new JSONObject();
            json.put("appId", I_APP_ID);
            json.put("terminal", "Android");
            json.put("timeStamp", getServerTime());
            json.put("user", userId);
            json.put("version", 18849);
            json.put("mid", mid);
            json = getSortData(json);
            json.put("sign", mSign(json).trim());
            json = getSortData(json);
            json.put("", MyBase64.base64Encode(MD5.md5(myString(json)).getBytes()).trim());
            json = getSortData(json);
            String base64 = MyBase64.base64Encode(myString(json).getBytes());
            if (url.contains("?")) {
                url += "&key=" + base64.trim();
            } else {
                url += "?key=" + base64.trim();
            }
            return url;
        } catch (Exception e) {
            return "";
        }
    }

    public static String jiemiUrl(String url) {
        // Returns "" when the URL has no key parameter. Everything after the first "key=" is
        // decoded, so any parameters that follow it are included in the Base64 input.
        if (!url.contains("key=")) return "";
        String key = url.substring(url.indexOf("key=") + 4);
        MyLogger.printStr("JIEMI-URL===", "SOURCE=[" + key + "]");
        String decode = new String(MyBase64.base64Decode(key));
        MyLogger.printStr("JIEMI-URL===", "VALUE=[" + decode + "]");
        return decode;
    }

    /**
     * Differs from rlP in two ways. The user is put as an Integer, or "" when signed out. Both
     * hashing steps use JSONObject.toString(), which leaves numbers unquoted and escapes strings,
     * so its output differs from myString's for the same fields.
     */
    public static String oldRlP(String url, String mid) {
        try {
            JSONObject json = new JSONObject();
            json.put("appId", I_APP_ID);
            json.put("terminal", "Android");
            json.put("timeStamp", getServerTime());
            UserModle user = App.getInstance().getUser_2();
            json.put("user", user == null ? "" : Integer.valueOf(user.id));
            json.put("version", 18849);
            json.put("mid", mid);
            json = getSortData(json);
            json.put("sign", mSign(json).trim());
            json = getSortData(json);
            MyLogger.printStr("Constance.jsonString1=" + json.toString());
            String jstr1 = json.toString();
            MyLogger.printStr("Constance.myString1=" + jstr1);
            String s1 = MyBase64.base64Encode(MD5.md5(jstr1).getBytes()).trim();
            json.put("", s1);
            json = getSortData(json);
            MyLogger.printStr("Constance.jsonString2=" + json.toString());
            String jstr2 = json.toString();
            MyLogger.printStr("Constance.myString2=" + jstr2);
            String base64 = MyBase64.base64Encode(jstr2.getBytes());
            if (url.contains("?")) {
                url += "&key=" + base64.trim();
            } else {
                url += "?key=" + base64.trim();
            }
            MyLogger.printStr("play-url=" + url);

            return url;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Every value is written inside quotes, numbers included, and nothing is escaped. For example,
     * mid 7 and version 18849 render as {"mid":"7","version":"18849"}.
     */
    public static String myString(JSONObject json) {
        Iterator<String> keysIterator = json.keys();
        Map<String, Object> params = new TreeMap<>();
        while (keysIterator.hasNext()) {
            String key = keysIterator.next();
            try {
                params.put(key, json.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        StringBuilder mBuilder = new StringBuilder();
        mBuilder.append("{");
        for (Map.Entry<String, Object> item : params.entrySet()) {
            mBuilder.append("\"").append(item.getKey()).append("\"").append(":").append("\"").append(item.getValue()).append("\"").append(",");
        }
        // This cuts off the trailing comma. For an empty object the builder holds only "{", the
        // cut leaves "", and the method returns "}".
        String mQuery = mBuilder.substring(0, mBuilder.toString().length() - 1);
        mQuery += "}";
        return mQuery;
    }

    /**
     * Joins sorted key=value pairs with "&" and appends "&appKey=" plus I_APP_KEY before taking
     * the MD5. For example, mid 7 and user "" start the input as "mid=7&user=&appKey=".
     */
    private static String mSign(JSONObject json) {
        boolean isFirst = true;
        Iterator<String> keysIterator = json.keys();
        Map<String, Object> params = new TreeMap<>();
        while (keysIterator.hasNext()) {
            String key = keysIterator.next();
            params.put(key, json.opt(key));
        }

        StringBuilder mBuilder = new StringBuilder();
        for (Map.Entry<String, Object> item : params.entrySet()) {
            if (isFirst) isFirst = false;
            else mBuilder.append("&");
            mBuilder.append(item.getKey()).append("=").append(item.getValue());
        }
        mBuilder.append("&appKey=").append(I_APP_KEY);
        String packageSign = MD5.md5(mBuilder.toString()).trim();
        return packageSign;
    }

    /**
     * Returns a new object whose keys were inserted in TreeMap order. If reading the input fails,
     * the original is returned; if copying fails midway, the partly filled copy is returned.
     */
    private static JSONObject getSortData(JSONObject json) {
        JSONObject obj = json;
        try {
            Iterator<String> keysIterator = json.keys();
            Map<String, Object> params = new TreeMap<>();
            while (keysIterator.hasNext()) {
                String key = keysIterator.next();
                params.put(key, json.get(key));
            }
            obj = new JSONObject();
            for (Map.Entry<String, Object> item : params.entrySet()) obj.put(item.getKey(), item.getValue());
        } catch (Exception e) {

        }
        return obj;
    }

    public static void initAll() {

        // Collection authorization and auto-wakeup are set before JPushInterface.init, so they are
        // already in place when push starts.
        JCollectionAuth.enableAutoWakeup(App.getInstance(), true);
        JCollectionAuth.setAuth(App.getInstance(), true);
        JPushInterface.init(App.getInstance());
        // The resolver is initialized first and then configured. The cache limits come from the
        // three private constants, and lookups use the https schema.
        DNSResolver.Init(App.getInstance(), "YOUR_DNS_ACCOUNT_ID");
        DNSResolver.setEnableShort(false);
        DNSResolver.setEnableIPv6(true);
        DNSResolver.setEnableCache(true);
        DNSResolver.setEnableSpeedTest(false);
        DNSResolver.setEnableSchedulePrefetch(true);
        DNSResolver.setMaxTtlCache(MAX_TTL_CACHE);
        DNSResolver.setSpeedPort(80);
        DNSResolver.setMaxNegativeCache(MAX_NEGATIVE_CACHE);
        DNSResolver.setSchemaType("https");
        DNSResolver.getInstance().setMaxCacheSize(CACHE_MAX_NUMBER);




        ActivityManager.Companion_2.getInstance().init(App.getInstance());
        LauncherStarter.init(App.getInstance());
        LauncherStarter mStarter = LauncherStarter.createInstance();
        // All listed tasks are registered on one starter instance before start is called. Their
        // ordering and threading are decided inside LauncherStarter.
        mStarter.addTask(new PlayerTask())
                .addTask(new LangTask())
                .addTask(new BuglyTask())
                .addTask(new InitXUtilsTesk())
                .addTask(new WXAPIFactoryTask())
                .addTask(new DouyinTask())
                .addTask(new JiguangPush())
                .addTask(new DownloadTask())
                .addTask(new TbsTask());
        mStarter.start();
        // await is called before the logger and AiContext are initialized, so those two always run
        // after the starter's waiting point.
        mStarter.await();
        MyLogger.getInstance().init(App.getInstance(), false);
        AiContext.init(App.getInstance(), 5, "YOUR_ADIL_ID", "", "", "");

    }


    public static String makeSign(Map<String, String> parmas) {
        Map<String, String> newMap;
         // A map that is already a TreeMap is used directly. The defaults added below then go into
         // the caller's own map, while any other map is copied and left untouched.
         if (!(parmas instanceof TreeMap)) {

             newMap = new TreeMap<>(parmas);
         }else{
             newMap=parmas;
         }
        if (!newMap.containsKey("appId")) {
            newMap.put("appId", "YOUR_ADIL_ID");
        }
        if (!newMap.containsKey("timeStamp")) {
            // The default timeStamp is in milliseconds here, unlike the seconds value that
            // getServerTime feeds to rlP.
            newMap.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        }
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : newMap.entrySet()) {
            if (isFirst) isFirst = false;
            else sb.append("&");
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }
        sb.append("");
        String sign = MD5.md5(sb.toString());

        return sign;
    }

    /**
     * Unlike makeSign, this adds no default fields, so the caller's map is never modified. For
     * example, {b:2, a:1} hashes "a=1&b=2&secret=" followed by RECENT_SECRET.
     */
    public static String makeRecentSign(Map<String, String> parmas) {
        Map<String, String> newMap=parmas;
        if (!(parmas instanceof TreeMap)) {
            newMap = new TreeMap<>(parmas);
        }
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : newMap.entrySet()) {
            if (isFirst) isFirst = false;
            else sb.append("&");
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }
        sb.append("&secret=").append(RECENT_SECRET);
        String sign = MD5.md5(sb.toString());

        return sign;
    }

    /**
     * Sorts and joins like makeSign, but adds no appId or timeStamp defaults, so the input map is
     * never changed.
     */
    public static String pSign(Map<String, String> parmas) {
        Map<String, String> newMap=parmas;
        if (!(parmas instanceof TreeMap)) {
            newMap = new TreeMap<>(parmas);
        }
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : newMap.entrySet()) {
            if (isFirst) isFirst = false;
            else sb.append("&");
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }
        sb.append("");
        String sign = MD5.md5(sb.toString());

        return sign;
    }


    public static String jiami(String originStr) {
        // Null or empty input returns "" without encoding.
        if (originStr != null && originStr.length() > 0) {
            String key="";
            StringBuilder deviceIdNew = new StringBuilder();
            for (int i = 0; i < originStr.length(); i++) {
                // The key index wraps every 32 characters, as in getSS.
                int i1 = i % 32;
                int a = originStr.codePointAt(i);
                int key1 = key.codePointAt(i1);
                char c = (char) (a ^ key1);
                deviceIdNew.append(c);
            }
            // The XOR result is trimmed before encoding, so characters that XOR to whitespace or
            // control values at either end are dropped. The Base64 output is trimmed too, which
            // removes its trailing line break.
            return new String(Base64.encode(deviceIdNew.toString().trim().getBytes(), Base64.DEFAULT)).trim();
        } else{
            return "";
        }
    }

    public static String jiamiABC(String originStr) {
        // Null or empty input yields "{}" rather than "", and the input is trimmed before it is
        // Base64-encoded.
        if (originStr != null && originStr.length() > 0) {
            return MyBase64.base64Encode(originStr.trim().getBytes());
        } else {
            return "{}";
        }
    }

    public static boolean isUg(String str) {
        // str must not be null, because equals is called on it. The empty string returns false
        // before any matching is done.
        if (str.equals("")) return false;
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(str);
        StringBuilder regStr= new StringBuilder();
        // Every match of the first pattern is concatenated in order, and the joined text is then
        // tested as a whole against the second regex.
        while (matcher.find()) {
            regStr.append(matcher.group());
        }
        if(regStr.toString().matches("")){
            return true;
        }else return false;
    }

    public static String iso_code = "";
    public static String geoname_id = "";


    public static String getSimpelId() {
       String simpelId = "";
        return simpelId;
    }

    public static void setRatings(ImageView rating,String rating_str){
        if(rating==null) return ;
        // The icon is cleared with resource 0 for an empty key, a missing ratings table or a key
        // with no entry, so a recycled view never keeps a stale icon.
        if(TextUtils.isEmpty(rating_str)||ratings==null) {
            rating.setImageResource(0);
        return ;
        }
        JSONObject jsonObject = ratings.optJSONObject(rating_str);
        if (jsonObject==null){
            rating.setImageResource(0);

            return;
        }
        String icon=jsonObject.optString("icon");
        String link_add=jsonObject.optString("");
        // Every "svg" in the icon path becomes "png", and the path is then resolved through
        // getUrl.
        String replace_icon=icon.replaceAll("svg","png");
        // Right-to-left layouts pin the icon to the end edge and others to the start edge.
        rating.setScaleType(LangManager.getInstance().isRtl()?ImageView.ScaleType.FIT_END:ImageView.ScaleType.FIT_START);
        GlideUtils.load(rating,getUrl(replace_icon));
        String link_url=jsonObject.optString("link_url");
        rating.setOnClickListener(v -> {
            // The activity is started from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is added.
            Intent intent=new Intent(App.getInstance(), ShowFragAct.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type","");
            intent.putExtra("web_type","help");

            // The page address is link_url with a second field from the same entry appended
            // directly, with no separator.
            intent.putExtra("web_url",link_url+""+link_add);

            App.getInstance().startActivity(intent);

            BaseFragment.countAnalytics("btn_movie_level","");
        });

    }
    public static void setRatings(ImageView rating, int rating_id) {
        setRatings(rating, String.valueOf(rating_id));
    }

    public static void setLablesV2(ImageView labelsIcon,String key){
        if(labelsIcon==null) return ;
        if(TextUtils.isEmpty(key)||labels==null) {
            labelsIcon.setImageResource(0);
        return ;
        }
        JSONObject jsonObject = labels.optJSONObject(key);
        if (jsonObject==null){
            labelsIcon.setImageResource(0);
            return;
        }
        // One of two image fields is chosen by comparing the current language; an empty result
        // clears the icon and no click handler is attached.
        String src=jsonObject.optString(LangManager.getInstance().lang.equals("")?"src_v2":"");
        if(TextUtils.isEmpty(src)){
            labelsIcon.setImageResource(0);
            return;
        }
        GlideUtils.load(labelsIcon,src);
        labelsIcon.setOnClickListener((v)->{
            String path=jsonObject.optString("path");
            if(TextUtils.isEmpty(path)){return;}
            String path_params=jsonObject.optString("path_params");
            // path_params is joined with "&" when the path already has a query and with "?"
            // otherwise.
            if(path.contains("?")) path=path+"&"+path_params; else path=path+"?"+path_params;
            BigFragmentKt bigFragment = App.getInstance().getBigFragment();
            // Clicks do nothing when the big fragment is missing or not attached, which avoids
            // starting a fragment from a detached host.
            if(bigFragment==null||!bigFragment.isAdded()) return;
            bigFragment.start(bigFragment.getIntentFragment(path));
            BaseFragment.countAnalytics("btn_movie_level","");
        });
    }
    public static void setLables(ImageView labelsIcon,String key){
        if(labelsIcon==null) return ;
        if(TextUtils.isEmpty(key)||labels==null) {
            labelsIcon.setImageResource(0);
        return ;
        }
        JSONObject jsonObject = labels.optJSONObject(key);
        if (jsonObject==null){
            labelsIcon.setImageResource(0);
            return;
        }
        String src=jsonObject.optString("src");
        String src_zh=jsonObject.optString("src_zh");
        // Chooses src_zh or src by the current language; this variant attaches no click handler.
        GlideUtils.load(labelsIcon,!LangManager.getInstance().lang.equals("")?src_zh:src);
    }
    public static String netStr="";

    /**
     * I_APP_ID is the appId in every rlP-family payload, and mSign appends I_APP_KEY. Both are
     * non-final, so reassigning either changes every later signature.
     */
    public static String I_APP_ID  = "YOUR_APP_ID";
      public static String I_APP_KEY  = "";

    public static String FONT_PATH = "fonts/normal.ttf";
    public static String yiqikanToken = "";

    public static int GOODS_DEFAUL_LIST_MODE;
    public static boolean isTest;

    public static int FORCE_BIND_MOBILE = 1;
    public static String MINI_ID="";

    public static int DEFAULT_TAB;
    public static int CHILD_TAB=1;
    public static int JINGCAI_TAB=-1;
    public static int KIRIM_ENABLED;
    public static int ANDROID_STORE_ENABLED;
    public static int JIEMU_TAB =1;
    public static int MOVIE_TAB=1;
    public static int TV_TAB;
    public static int JUJI_TAB=2;
    public static int DOWNLOAD_TAB=1;
    public static int JUJI_TAB_ENABLED;
    public static int LANG_ENABLED=1;
    /**
     * Stays null until something assigns it; no default list is set here.
     */
    public static JSONArray JUJI_TAB_LIST;
    public static int DOWN_REQ_VIP;
    public static boolean isStopSplashAnim=false;
    public static long TIME=0;
    public static boolean isXieyiOk=false;


    public static boolean is_china = true;

    public static int downloadMovieCount = 10;

    public static int downloadEpisodeCount = 40;
}

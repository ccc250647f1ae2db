/*
 * Holds the app's shared configuration: service base URLs, mutable session and version values, and
 * helpers that build full URLs and sign request parameters. Each base URL passes through server()
 * while the class initializes, so setting the sinzar.server system property before first use
 * redirects them to one host. getUrl picks between BASE_CDN, BASE_RES and BASE_URL by the path's
 * leading segment. makeSign sorts the parameters, adds defaults and returns a hex digest of the
 * joined string from MD5.
 */
package com.dorvidor.constants;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.util.Map;
import java.util.TreeMap;

public class GlobalConstants {
    public static final String ADIL_ID = "YOUR_ADIL_ID";

    public static int USERID = -1;
    public static final String UA = "";
    public static final String app_id = "";
    public static String USERTOKEN = "";
    public static String TOKEN_ADIL = "";

    /**
     * Evaluated once at class load, so changing the system property afterwards does not alter
     * these fields.
     */
    public static String BASE_URL = server("https://api.service.example");
    public static String BASE_RES = server("https://api.service.example/");

    public static String BASE_CDN = server("https://cdn.service.example/media/");

    public static String BASE_SERVER_URL = server("https://speech.service.example");
    public static String BASE_TRANS_SOCKET_URL = server("wss://speech-ws.service.example/");

    public static String GY_URL = server("https://admin.service.example/");
    public static String WEB_SOCKET_URL = server("wss://support.chat.example/wss/");
    public static String VIDEO_SERVER = "";

    public static final String DICT_APPID = "YOUR_DICT_APP_ID";
    public static final String DICT_APPKEY = "";      //秘钥

    public static final String STT_APP_ID = "YOUR_STT_APP_ID";
    public static final String STT_APP_KEY = "";

    private static final String ADIL_APPKEY = "";

    public static String simpelId = "";

    public static String FLAVOR = "";
    public static String RECENT_URL = "";
    public static String OpenAppRequestTrans = "";
    public static int VERSION_CODE;
    public static String VERSION_NAME;
    public static String zhuxiao_huifu_time = "";
    public static String zhuxiao_huifu_user_id = "";
    public static String lastCopyStr = "";
    public static String lastUICopyText = "";
    public static String lastResStr ="";

    public static final int HANDLER_MESSAGE_UPDATE = 12234;

    /**
     * The setting: with the system property sinzar.server (e.g. http://localhost:8080) every host the
     * app names is that server, under a first path segment "/_" (https://config.example/conf/x.json
     * becomes http://localhost:8080/_/conf/x.json; wss:// URLs become ws://). Without it the URL
     * stays as given.
     */
    public static String server(String url) {
        String server = System.getProperty("sinzar.server", "");
        // A null url, or one without "://", is returned unchanged, as is any url when the property
        // is empty.
        int scheme = url == null ? -1 : url.indexOf("://");
        if (server.isEmpty() || scheme < 0) {
            return url;
        }
        // Dropping one trailing slash keeps the join with "/_" from producing a double slash.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        if (url.startsWith("ws")) {
            // the stand-in's chat socket listens apart from its HTTP port (sinzar.server.ws)
            server = System.getProperty("sinzar.server.ws", server);
            server = "ws" + server.substring(server.indexOf(':') - (server.startsWith("https") ? 1 : 0));
        }
        int path = url.indexOf('/', scheme + 3);
        return server + "/_" + (path < 0 ? "/" : url.substring(path));
    }

    public static String getSimpleId(Context context) {
        String aid = "";
        try {
            // Any exception leaves the empty string as the result.
            aid = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        } catch (Exception e) {
        }
        return aid;
    }

    public static String getBaseUrl(Context context) {
        String url = BASE_URL;
        if (!url.startsWith("http")) {
            return "https://" + url;
        }
        if (url.lastIndexOf("/") == url.length() - 1) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public static String chuliXiegang(String url) {
        return url.replace("//", "/").replace(":/", "://");
    }

    public static String getUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return "";
        }
        if (url.startsWith("http")) {
            url = chuliXiegang(url);
            return url;
        }
        String source = url.replaceAll("//", "/");

        if (source.startsWith("/")) {
            source = source.substring(1);
        }
        // Worked case: "/upload/e/a.jpg" loses its leading slash to become "upload/e/a.jpg", the
        // prefix is stripped to "a.jpg", and the result is BASE_CDN + "a.jpg".
        if (source.startsWith("upload/e/")) {
            source = source.replace("upload/e/", "");
            url = BASE_CDN + source;
        } else if (source.startsWith("dorvidor/")) {
            source = source.replace("dorvidor/", "");
            url = BASE_CDN + source;
        } else if (source.startsWith("") || source.startsWith("movie") || source.startsWith("short")
                || source.startsWith("") || source.startsWith("anime") || source.startsWith("actor")
                || source.startsWith("")) {
            url = BASE_CDN + source;
        } else if (source.startsWith("upload/")) {
            url = BASE_RES + source;
        } else {
            url = BASE_URL + "/" + source;
        }
        url = chuliXiegang(url);
        return url;
    }

    public static String jiemi(String key) {
        // Null or empty input yields an empty string. Other input is Base64-decoded, then each
        // decoded character is XORed with a key character chosen by its index modulo 32.
        if (key == null || key.length() <= 0) {
            return "";
        }
        key = new String(Base64.decode(key.getBytes(), Base64.DEFAULT));
        StringBuilder sb = new StringBuilder();
        int len = key.length();
        for (int i = 0; i < len; i++) {
            sb.append((char) (((key.codePointAt(i)) ^ ("".codePointAt(i % 32)))));
        }
        return sb.toString();
    }

    public static String makeSign(Map<String, String> params) {
        // A TreeMap is used as is, so the defaults below are written into the caller's map; any
        // other map is copied first and left unchanged. The copy iterates keys in natural order.
        if (!(params instanceof TreeMap)) {
            params = new TreeMap<>(params);
        }
        // Caller-supplied appId and timeStamp win; only missing ones are filled in, the timestamp
        // in milliseconds.
        if (!params.containsKey("appId")) {
            params.put("appId", ADIL_ID);
        }
        if (!params.containsKey("timeStamp"))
            params.put("timeStamp", System.currentTimeMillis() + "");

        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // Example: {b=2, a=1} joins as a=1&appId=...&b=2&timeStamp=... because keys iterate in
        // sorted order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first) {
                first = false;
            } else {
                sb.append("&");
            }
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }

        String bs = sb.toString();
        String finalValue = bs + "";
        return MD5.md5(finalValue);
    }
}

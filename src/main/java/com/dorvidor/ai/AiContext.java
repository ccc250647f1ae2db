/*
 * Holds the AI module's process-wide static state: credentials and project set by init, two
 * replaceable speech server base URLs, a token, the logged-in user's id, avatar and vip flag, and
 * one shared chat WebSocket. init must run first with an Application context, because only then
 * does isInit report true, and AiDrawerLayout refuses to build without it. send reuses the socket
 * while the user id is unchanged, attaches a fresh listener on a new thread and connects. Once
 * connected, sendSocket signs and sends the question, and each server frame is turned into a
 * start, content or end callback on OnCall.
 */
package com.dorvidor.ai;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dorvidor.ai.util.MyTxtUtil;
import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.utils.Sign;
import com.google.gson.Gson;
import com.neovisionaries.ws.client.WebSocketException;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class AiContext {
    private static String TAG = "AiContext";

    /**
     * Public and mutable; init overwrites all four on every call, and GptAppId goes into every
     * chat request body.
     */
    public static String AppId = "";
    public static String APPKEY = "";
    public static String GptAppId = "";
    public static String GptSecret = "";


    /**
     * Becomes true only when init receives an Application; any other Context leaves it false even
     * though ObjectBox was opened.
     */
    private static boolean isInit;

    public static int project;

    public static String getGuoyuBaseUrl() {
        return guoyuBaseUrl;
    }

    public static String getHciBaseUrl() {
        return hcicloudBaseUrl;
    }


    /**
     * Both URLs go through GlobalConstants.server once at class load; the setters below store
     * their argument as given, without that pass.
     */
    private static String guoyuBaseUrl = GlobalConstants.server("https://speech-a.backend.example/");
    private static String hcicloudBaseUrl = GlobalConstants.server("https://speech-b.backend.example/");

    public static void setGuoyuBaseUrl(String guoyuBaseUrls) {
        guoyuBaseUrl = guoyuBaseUrls;
    }

    public static void setHciBaseUrl(String hcicloudBaseUrls) {
        hcicloudBaseUrl = hcicloudBaseUrls;
    }

    public static void setAdilToken(String token) {
        TOKEN_ADIL = token;
    }

    public static String getAdilToken() {
        return TOKEN_ADIL;
    }

    private static String TOKEN_ADIL = "";


    /**
     * ObjectBox.init runs for any context, but xUtils setup and the isInit flag happen only for an
     * Application, so passing an Activity leaves the module reporting uninitialised. The context
     * is kept in a static field for getContext.
     */
    public static void init(Context context, int project, String appid, String appkey, String gptAppid, String gptSecret) {
        AiContext.project = project;
        AiContext.context = context;
        AiContext.AppId = appid;
        AiContext.APPKEY = appkey;
        AiContext.GptAppId = gptAppid;
        AiContext.GptSecret = gptSecret;
        ObjectBox.init(context);
        if (context instanceof Application) {
            x.Ext.init((Application) context);
            x.Ext.setDebug(false); // 不输出debug日志
            isInit = true;
        }
    }


    private static boolean isLogin;
    private static int userId = -1;
    private static String userAvatar = "";
    private static boolean userVip;

    /**
     * isLogin is only ever set to true here, never cleared. Calling with id 0 after a login with
     * id 7 stores 0, the new avatar and vip, but isLogin stays true until logOut.
     */
    public static void userInfo(int user_id, String user_avatar, boolean user__vip) {
        userId = user_id;
        userAvatar = user_avatar;
        userVip = user__vip;
        if (user_id > 0) {
            isLogin = true;
        }
    }

    public static int getUserId() {
        return userId;
    }

    public static boolean isIsLogin() {
        return isLogin;
    }

    public static boolean isInit() {
        return isInit;
    }

    public static String getUserAvatar() {
        return userAvatar;
    }


    public static Context getContext() {
        return context;
    }

    private static Context context;

    public static boolean getUserVip() {
        return userVip;
    }

    /**
     * Restores the same defaults as the field initialisers; userId -1 is also what send compares
     * against to decide whether to rebuild the socket.
     */
    public static void logOut() {
        userVip = false;
        userId = -1;
        userAvatar = "";
        isLogin = false;
    }

    /**
     * start fires once connected, before the question is sent. content fires per text frame, and
     * end fires on connect error, disconnect, non-200 code, array data or unparseable JSON, so one
     * request can see end more than once, e.g. an end frame then a disconnect.
     */
    public interface OnCall {
        void start();

        void content(String contents);

        void end();
    }

    private static WebSocketManager socket;
    /**
     * Starts at -1, the logged-out id, but the null check on socket still forces the first build.
     */
    private static int socketUserId = -1;

    /**
     * The socket URL takes the current user id. It is rebuilt whenever the user id differs from
     * the one it was built with, so a later login or logout gets a URL with the new userId.
     */
    public static void send(String content, OnCall call) {
        if (socket == null || socketUserId != getUserId()) {
            socketUserId = getUserId();
            socket = new WebSocketManager(GlobalConstants.server("wss://chat.backend.example/api/v2/chat?userId=" + getUserId()));
        }
        // Connecting and listener setup run on a new thread, so send returns to its caller at once
        // and every callback arrives off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                socket.setWebSocketListener(new WebSocketManager.WebSocketListener() {
                    @Override
                    public void onConnected(Map<String, List<String>> headers) {
                        Log.d(TAG, "onConnected: ");
                        if (call != null)
                            call.start();
                        sendSocket(content);

                    }

                    @Override
                    public void onConnecteError(WebSocketException exception) {
                        if (call != null)
                            call.end();
                    }

                    @Override
                    public void onDisConnect() {
                        Log.d(TAG, "onDisConnect: ");
                        if (call != null)
                            call.end();
                    }


                    @Override
                    public void onTextMessage(String text) {
                        Log.d(TAG, "onTextMessage: " + text);
                        try {
                            JSONObject jsonObject = new JSONObject(text);
                            // A frame without "code" reads as 0, so it ends the stream like any
                            // non-200 code.
                            int code = jsonObject.optInt("code", 0);
                            if (code == 200) {
                                // an array in "data" marks the end of the stream
                                if (jsonObject.optJSONArray("data") != null) {
                                    if (call != null)
                                        call.end();
                                } else {
                                    // Non-array data, such as a string or a number, is passed on
                                    // in its string form as one chunk.
                                    String message = jsonObject.optString("data");
                                    if (call != null)
                                        call.content(message);
                                }
                            } else {
                                if (call != null)
                                    call.end();
                            }
                        } catch (JSONException e) {
                            if (call != null)
                                call.end();
                        }
                    }
                });
                // connected once this call's listener is attached, so it hears the connection
                socket.connect();
            }
        }).start();


    }

    /**
     * Counts Chinese, Uyghur and English characters with MyTxtUtil; ties favour zh, then en, and
     * ug wins only with a strict majority. Example: zh 3, en 3, uy 5 gives "ug"; zh 2, en 4, uy 4
     * gives "en"; an all-zero text gives "zh".
     */
    private static String getFrom(String text) {
        int zhCount = MyTxtUtil.zhCount(text);
        int uyCount = MyTxtUtil.uyCount(text);
        int enCount = MyTxtUtil.enCount(text);
        String from = "ug";
        if (zhCount >= enCount) {
            if (zhCount >= uyCount) {
                from = "zh";
            }
        } else {
            if (enCount >= uyCount) {
                from = "en";
            }
        }
        return from;
    }

    /**
     * The request uses the detected language as both source and target. TreeMap keeps keys in
     * alphabetical order, so Gson writes the JSON fields in that order. session_id and timestamp
     * read the clock separately, so they can differ by a millisecond, and each request gets a new
     * session id. "messages" is the string "[]", not a JSON array.
     */
    private static void sendSocket(String content) {
        String from = getFrom(content);

        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("from", from);
        paramsMap.put("to", from);
        paramsMap.put("text", content);
        paramsMap.put("session_id", System.currentTimeMillis());
        paramsMap.put("messages", "[]");
        paramsMap.put("userId", getUserId());
        paramsMap.put("appId", GptAppId);
        paramsMap.put("type", 0);
        paramsMap.put("timestamp", System.currentTimeMillis());

        // Sign.makeSignGpt is expected to add the "sign" entry to this same map before it is
        // serialised.
        Sign.makeSignGpt(paramsMap);
        paramsMap.put("sign", paramsMap.get("sign"));
        Gson gson = new Gson();
        String json = gson.toJson(paramsMap);
        Log.d(TAG, "sendSocket: " + json);
        socket.sendMessage(json);
    }
}

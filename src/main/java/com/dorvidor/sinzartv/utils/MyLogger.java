/*
 * Gates debug logging behind one static flag shared by every caller. printStr passes a message to
 * Log.d, and printJson first re-indents text that parses as a JSON object or array. The overloads
 * without a tag use "MyLogger", and nothing is logged once init has set the flag to false.
 */
package com.dorvidor.sinzartv.utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具: printStr logs a line, printJson logs JSON pretty-printed. Logging is on until
 * init(context, debug) says otherwise.
 */
public class MyLogger {
    private static final String TAG = "MyLogger";
    private static final MyLogger instance = new MyLogger();
    private static boolean debug = true;

    public static MyLogger getInstance() {
        return instance;
    }

    public void init(Context context, boolean isDebug) {
        // The context is not used; only the flag changes, and because it is static it applies to
        // all callers, not just this instance.
        debug = isDebug;
    }

    public static void printStr(String msg) {
        printStr(TAG, msg);
    }

    public static void printStr(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void printJson(String json) {
        printJson(TAG, json);
    }

    public static void printJson(String tag, String json) {
        if (!debug) {
            return;
        }
        String text = String.valueOf(json).trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            // not JSON: logged as it is
        }
        Log.d(tag, text);
    }
}

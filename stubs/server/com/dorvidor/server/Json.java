// Part of the backend stand-in (see Server): the answer envelope the app's BaseObserver and
// ApiSourceKt read ({code, status, msg, data, isJiami}; plain data, never encrypted) and small JSON helpers.
package com.dorvidor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Json {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** code 1: success, as the app checks it. */
    public static JsonObject ok(Object data) {
        return envelope(1, "ok", data);
    }

    public static JsonObject fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    public static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", code == 1 ? 1 : 0);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.add("data", tree(data));
        o.addProperty("isJiami", false);
        return o;
    }

    public static JsonElement tree(Object data) {
        if (data == null) return com.google.gson.JsonNull.INSTANCE;
        if (data instanceof JsonElement) return (JsonElement) data;
        return GSON.toJsonTree(data);
    }

    public static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }

    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add(String.valueOf(keyValues[i]), tree(keyValues[i + 1]));
        }
        return o;
    }

    /** Items [from, from+size) of a list, for paged answers (page counts from 1). */
    public static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < all.size() && i < from + size; i++) out.add(all.get(i));
        return out;
    }

    public static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    public static long num(JsonObject o, String key, long def) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? def : e.getAsLong();
        } catch (RuntimeException ex) {
            return def;
        }
    }
}

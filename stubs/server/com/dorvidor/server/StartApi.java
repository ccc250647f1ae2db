// Part of the backend stand-in (see Server): the start of the app. The bootstrap config JSON
// (MainActivity.requestConfig, WeihuActivity.request) whose URLs point back at this server, the
// maintenance switch in it, /api/index/getAppConfigV3 (SplashUtilis), /api/LangController/getLang
// (LangActivity, BigFragment) and /api/LoginV2/getLoginConfig (MainActivity).
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

final class StartApi {
    private StartApi() {
    }

    static void register(Server s) {
        s.route("/conf/sz_android_config.json", StartApi::config);
        s.route("/_stub/weihu", StartApi::weihuSwitch);
        s.route("/api/index/getAppConfigV3", StartApi::appConfig);
        s.route("/api/LangController/getLang", StartApi::lang);
        s.route("/api/LoginV2/getLoginConfig", StartApi::loginConfig);
    }

    /** Turns maintenance on or off: the config's weihu_conf, as the app reads it. */
    static void setMaintenance(Server s, boolean on, String message) {
        Store st = s.store();
        synchronized (st) {
            JsonObject weihu = st.obj("config").getAsJsonObject("weihu_conf");
            weihu.addProperty("is_weihu", on);
            if (message != null) weihu.addProperty("message", message);
            st.save("config");
        }
    }

    /** Whether the config URL answers at all (off: HTTP 503, as when the config host is down). */
    static void setConfigAnswering(Server s, boolean on) {
        Store st = s.store();
        synchronized (st) {
            st.obj("switches").addProperty("config_answers", on);
            st.save("switches");
        }
    }

    // /conf/sz_android_config.json: data/config.json with {http} and {ws} set to this server, {kefu} to
    // its customer-service socket, {room} to its watch-together socket, {match} to its match room socket
    private static Object config(Req r) {
        JsonObject sw = r.store().obj("switches");
        if (sw.has("config_answers") && !sw.get("config_answers").getAsBoolean()) {
            return Server.Reply.status(503, "text/plain", "config unavailable");
        }
        JsonObject conf;
        synchronized (r.store()) {
            conf = r.store().obj("config").deepCopy();
        }
        // {match}: the live match room socket (MatchApi)
        JsonObject urls = conf.getAsJsonObject("url_conf").getAsJsonObject("urls");
        if ("{match}".equals(Json.str(urls, "match_socket", ""))) urls.addProperty("match_socket", MatchApi.wsUrl(r.server()));
        String http = r.origin();
        return fill(conf, http, "ws" + http.substring(4), KefuApi.wsUrl(r.server()), RoomApi.wsUrl(r.server()));
    }

    private static JsonElement fill(JsonElement e, String http, String ws, String kefu, String room) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) f.setValue(fill(f.getValue(), http, ws, kefu, room));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, fill(a.get(i), http, ws, kefu, room));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(e.getAsString().replace("{http}", http).replace("{ws}", ws)
                    .replace("{kefu}", kefu).replace("{room}", room));
        }
        return e;
    }

    // /_stub/weihu?on=1&message=...: the switch, for a server started alone
    private static Object weihuSwitch(Req r) {
        setMaintenance(r.server(), "1".equals(r.param("on")) || "true".equals(r.param("on")), r.param("message"));
        return Json.ok(r.store().obj("config").get("weihu_conf"));
    }

    // POST info=<json{batteryLevel, model, brand, system, screenHeight, screenWidth, lang, serial_id, app_version}>
    private static Object appConfig(Req r) {
        JsonObject info;
        try {
            info = Json.parse(r.param("info", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Json.fail(0, "bad info");
        }
        JsonObject out;
        synchronized (r.store()) {
            out = r.store().obj("app_config").deepCopy();
        }
        out.addProperty("server_time", System.currentTimeMillis() / 1000);
        // the "info" header the app sends back on every later request: who asked, in which language
        JsonObject echo = new JsonObject();
        echo.addProperty("serial_id", Json.str(info, "serial_id", ""));
        echo.addProperty("lang", Json.str(info, "lang", r.lang()));
        echo.addProperty("app_version", Json.str(info, "app_version", ""));
        echo.addProperty("model", Json.str(info, "model", ""));
        out.addProperty("info", Base64.getEncoder().encodeToString(echo.toString().getBytes(StandardCharsets.UTF_8)));
        return Json.ok(out);
    }

    // GET lang=zh|ug&version=N: the pack when the app's copy is older, else only its key and version
    private static Object lang(Req r) {
        String key = r.param("lang", r.lang());
        JsonObject pack = r.store().get("lang_" + key) == null ? null : r.store().obj("lang_" + key);
        if (pack == null) return Json.fail(0, "no language " + key);
        int version = (int) Json.num(pack, "version", 1);
        JsonObject data = new JsonObject();
        data.addProperty("lang_key", key);
        data.addProperty("version", version);
        if (r.intParam("version", 0) < version) data.add("lang", pack.get("lang"));
        return Json.ok(data);
    }

    // GET: which sign-in ways are on, the default one and, for a signed-in caller, its phone
    private static Object loginConfig(Req r) {
        JsonObject out;
        synchronized (r.store()) {
            out = r.store().obj("login_config").deepCopy();
        }
        JsonObject user = r.user();
        String phone = Json.str(user, "mobile", "");
        if (!phone.isEmpty()) out.addProperty("last_phone", phone);
        return Json.ok(out);
    }
}

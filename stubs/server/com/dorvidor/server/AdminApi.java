// Part of the backend stand-in (see Server): the admin actions of a signed-in user with rule 1: a
// default tab (changeTab), a home item taken off (xiaJiaHomeItem), a title's placing (changeMovieInfo), an
// actor's photos (changeActor), a home row's order (homeTopItemsSortChange). Each is checked against the
// data and kept in data/admin_actions (who sent what, when); others get code 0. What the server serves
// follows them: the default tab (app_config's CHILD_TAB, the channels' def_tab_id), the top items (applyTo).
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdminApi {
    private AdminApi() {
    }

    static void register(Server s) {
        s.route("/api/AppAdmin/changeTab", AdminApi::changeTab);
        s.route("/api/AppAdmin/xiaJiaHomeItem", r -> keep(r, "xiaJiaHomeItem", Json.obj("item_id", r.longParam("id", -1)),
                "home item " + r.longParam("id", -1) + " taken off"));
        s.route("/api/AppAdmin/changeMovieInfo", AdminApi::changeMovieInfo);
        s.route("/api/AppAdmin/changeActor", AdminApi::changeActor);
        s.route("/api/AppAdmin/homeTopItemsSortChange", AdminApi::sortChange);
    }

    /** The action kept with its admin and time, answered with msg; code 0 for a user without rule 1. */
    private static JsonObject keep(Req r, String path, JsonObject sent, String msg) {
        JsonObject u = r.user();
        if (u == null || Json.num(u, "rule", 0) != 1) return Json.fail(0, "not an admin");
        Store st = r.store();
        synchronized (st) {
            JsonArray all = st.arr("admin_actions");
            sent.addProperty("id", st.nextId(all));
            sent.addProperty("path", path);
            sent.addProperty("user_id", Json.num(u, "id", 0));
            sent.addProperty("time", System.currentTimeMillis());
            all.add(sent);
            st.save("admin_actions");
        }
        return Json.envelope(1, msg, Json.obj("id", sent.get("id")));
    }

    // POST index, home_child_tab (index 0) or jingcai_tab
    private static Object changeTab(Req r) {
        String key = r.intParam("index", -1) == 0 ? "home_child_tab" : "jingcai_tab";
        int tab = r.intParam(key, -1);
        if (tab < 0) return Json.fail(0, "no tab");
        JsonObject answer = keep(r, "changeTab", Json.obj(key, tab), key + " = " + tab);
        Store st = r.store();
        if (Json.num(answer, "code", 0) != 1) return answer;
        synchronized (st) {
            if (key.equals("jingcai_tab")) {
                st.obj("home").getAsJsonObject("jingcai").addProperty("def_tab_id", tab);
                st.save("home");
                return answer;
            }
            // the app sends the sub-tab's value; CHILD_TAB is its place in TAB_LIST
            JsonObject conf = st.obj("app_config").getAsJsonObject("config");
            JsonArray tabs = conf.getAsJsonArray("TAB_LIST");
            for (int i = 0; i < tabs.size(); i++) {
                if (Json.num(tabs.get(i).getAsJsonObject(), "value", -1) == tab) conf.addProperty("CHILD_TAB", i);
            }
            st.save("app_config");
        }
        return answer;
    }

    /** A home section of top items (ui_type 1) as the kept actions left it: those taken off gone, its last new order. */
    static void applyTo(Store st, JsonObject section) {
        if (Json.num(section, "ui_type", 0) != 1) return;
        Set<Long> off = new HashSet<>();
        Map<Long, Long> sort = new HashMap<>();
        synchronized (st) {
            for (JsonElement e : st.arr("admin_actions")) {
                JsonObject a = e.getAsJsonObject();
                if ("xiaJiaHomeItem".equals(Json.str(a, "path", ""))) off.add(Json.num(a, "item_id", -1));
                if (!"homeTopItemsSortChange".equals(Json.str(a, "path", "")) || Json.num(a, "parent_id", -1) != Json.num(section, "id", 0)) continue;
                sort.clear();
                for (JsonElement o : a.getAsJsonArray("data")) sort.put(Json.num(o.getAsJsonObject(), "id", 0), Json.num(o.getAsJsonObject(), "sort", 0));
            }
        }
        List<JsonElement> items = section.getAsJsonArray("data").asList();
        items.removeIf(i -> off.contains(Json.num(i.getAsJsonObject(), "id", 0)));
        items.sort(Comparator.comparingLong((JsonElement i) -> sort.getOrDefault(Json.num(i.getAsJsonObject(), "id", 0), Long.MIN_VALUE)).reversed());
    }

    // POST movie_id, type (tuijian, shouye, zhiding, xiajia)
    private static Object changeMovieInfo(Req r) {
        JsonObject t = Catalog.title(r.store(), r.longParam("movie_id", -1));
        String type = r.param("type", "");
        if (t == null) return Json.fail(0, "no such title");
        if (!Arrays.asList("tuijian", "shouye", "zhiding", "xiajia").contains(type)) return Json.fail(0, "no such action");
        return keep(r, "changeMovieInfo", Json.obj("movie_id", t.get("id"), "type", type), Json.str(t, "name", "") + ": " + type);
    }

    // POST actor_id, type (gallery, actor), action (setPoster, reload, disable), image_id for gallery
    private static Object changeActor(Req r) {
        long id = r.longParam("actor_id", -1);
        JsonObject actor = null;
        for (JsonObject p : Catalog.people(r.store())) if (Json.num(p, "id", -1) == id) actor = p;
        if (actor == null) return Json.fail(0, "no such actor");
        JsonObject sent = Json.obj("actor_id", id, "type", r.param("type", ""), "action", r.param("action", ""));
        if ("gallery".equals(r.param("type"))) sent.addProperty("image_id", r.param("image_id", ""));
        String msg = Json.str(actor, "name", "") + ": " + r.param("type", "") + " " + r.param("action", "");
        return keep(r, "changeActor", sent, msg);
    }

    // POST parent_id (the home row), data: [{id, sort}]
    private static Object sortChange(Req r) {
        JsonArray order;
        try {
            order = Json.parse(r.param("data", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Json.fail(0, "no order");
        }
        for (JsonElement e : order) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("id") || !e.getAsJsonObject().has("sort")) return Json.fail(0, "no order");
        }
        return keep(r, "homeTopItemsSortChange", Json.obj("parent_id", r.longParam("parent_id", -1), "data", order),
                order.size() + " items sorted");
    }
}

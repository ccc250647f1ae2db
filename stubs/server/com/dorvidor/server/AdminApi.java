// Part of the backend stand-in (see Server): the admin actions of a signed-in user with rule 1 (M9): a
// default tab (changeTab), a home item taken off (xiaJiaHomeItem), a title's placing (changeMovieInfo), an
// actor's photos (changeActor), a home row's order (homeTopItemsSortChange). Each is checked against the
// data and kept in data/admin_actions (who sent what, when); others get code 0.
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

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
    private static Object keep(Req r, String path, JsonObject sent, String msg) {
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
        return keep(r, "changeTab", Json.obj(key, tab), key + " = " + tab);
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

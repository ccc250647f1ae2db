// Part of the backend stand-in (see Server): the home tabs. The home feed of sections
// composed per tab by home.json's feed from the catalogue, mode and page (NewKinoFragment, KinoAdapter), a row's next
// page, the header shortcuts, a card's quick-info title, the "today" badge, continue-watching,
// the floating ad, the drawer's modes, the channels
// tab's config, the short-video and trailer feeds, the sports schedule with its paid sources, and
// the signed-in user's collect / want-to-see / like marks (Catalog keeps them).
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class HomeApi {
    /** Sections per home page. */
    static final int SECTIONS_PER_PAGE = 3;
    /** Items in a section row, and in a row's next page. */
    static final int ROW_SIZE = 6;
    /** Items per page of the short-video, trailer and match feeds. */
    static final int FEED_SIZE = 4;

    private HomeApi() {
    }

    static void register(Server s) {
        s.route("/api/index/homeV4", HomeApi::home);
        s.route("/api/index/homeNei_", HomeApi::home);
        s.route("/api/index/homeMoreList", HomeApi::moreList);
        s.route("/api/RankController/getHotCounts", HomeApi::hotCounts);
        s.route("/api/UserMovieControl/getLastRecent", HomeApi::lastRecent);
        s.route("/api/index/getFloatDd", HomeApi::floatAd);
        s.route("/api/MovieController/getForHomeMovieDetail", HomeApi::homeDetail);
        s.route("/api/MovieController/getForHomeMvDetail", HomeApi::homeDetail);
        s.route("/api/index/getModesV3", HomeApi::modes);
        s.route("/api/index/getModesV4", HomeApi::modes);
        s.route("/api/index/getJingcaiConfV2", HomeApi::jingcai);
        s.route("/api/index/getJingcaiConfV4", HomeApi::jingcai);
        s.route("/api/MovieController/ShortList", HomeApi::shorts);
        s.route("/api/MovieController/ShortListForMv", HomeApi::shorts);
        s.route("/api/MovieController/TerailerList", HomeApi::trailers);
        s.route("/api/index/getRoundCapMachList", HomeApi::matches);
        s.route("/api/Sport/getSportSourceList", HomeApi::sportSources);
        s.route("/api/sport/buy", HomeApi::sportBuy);
        s.route("/api/UserMovieControl/addMovieList", r -> mark(r, "collect", "is_collect"));
        s.route("/api/UserMovieControl/wantToSeeAction", r -> mark(r, "want", "is_subscribe"));
        s.route("/api/UserMovieControl/movieZen", r -> mark(r, "zen", "is_zen"));
    }

    // GET movie_type, page, mode_id, collect_enabled, recent_enabled: {current_page, last_page, data: sections}.
    // The tab's sections are home.json's "feed" for its movie_type ("*" for the other tabs), each spec made
    // from the catalogue in its order (compose); a spec with "paged": false goes on the page of the one before.
    private static Object home(Req r) {
        int type = r.intParam("movie_type", 0);
        int page = Math.max(1, r.intParam("page", 1));
        JsonObject feed = r.store().obj("home").getAsJsonObject("feed");
        JsonArray specs = feed.getAsJsonArray(feed.has(String.valueOf(type)) ? String.valueOf(type) : "*");
        List<JsonObject> titles = Catalog.ofType(r.store(), type, modeFilter(r.intParam("mode_id", 0)));
        JsonObject lists = Catalog.lists(r);
        List<List<JsonObject>> groups = new ArrayList<>();
        // section ids are the server's own, one set per tab (an admin's new order names its section)
        int id = type * 100 + 1;
        for (JsonElement e : specs) {
            JsonObject spec = e.getAsJsonObject();
            for (JsonObject s : compose(r, type, spec, titles, lists)) {
                s.addProperty("id", id++);
                AdminApi.applyTo(r.store(), s);
                if (groups.isEmpty() || !spec.has("paged") || spec.get("paged").getAsBoolean()) groups.add(new ArrayList<>());
                groups.get(groups.size() - 1).add(s);
            }
        }

        int lastPage = Math.max(1, (groups.size() + SECTIONS_PER_PAGE - 1) / SECTIONS_PER_PAGE);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * SECTIONS_PER_PAGE; i < groups.size() && i < page * SECTIONS_PER_PAGE; i++) {
            for (JsonObject s : groups.get(i)) data.add(s);
        }
        return Json.ok(Json.obj("current_page", page, "last_page", lastPage, "data", data));
    }

    /**
     * The sections of one spec: "from" titles (the tab's, the first "limit"), tags (a row per tag of the
     * tab's titles), collections (the tab's), collect / recent (the user's, when the app shows them), studios / people (those of the
     * tab's titles), last_recent (kind 21: the app fills it from getLastRecent), else the home.json list of
     * that name (shortcuts, menu, buttons) as it is.
     */
    private static List<JsonObject> compose(Req r, int type, JsonObject spec, List<JsonObject> titles, JsonObject lists) {
        int ui = (int) Json.num(spec, "ui_type", 7);
        String from = Json.str(spec, "from", "titles");
        String name = Json.str(spec, "name", from);
        String dataType = Json.str(spec, "data_type", "");
        List<JsonObject> out = new ArrayList<>();
        switch (from) {
            case "titles":
                if (!titles.isEmpty()) out.add(rowSection(r, spec, ui, name, dataType, type, "", titles, lists));
                break;
            case "tags":
                Set<String> tags = new LinkedHashSet<>();
                for (JsonObject t : titles) for (JsonElement e : t.getAsJsonArray("tags")) tags.add(e.getAsString());
                for (String tag : tags) {
                    List<JsonObject> of = new ArrayList<>();
                    for (JsonObject t : titles) if (Catalog.hasTag(t, tag)) of.add(t);
                    out.add(rowSection(r, spec, ui, tag, dataType, type, tag, of, lists));
                }
                break;
            case "collect":
            case "recent":
                if (lists != null && r.intParam(from + "_enabled", 1) == 1) {
                    List<JsonObject> mine = byIds(r.store(), lists.getAsJsonArray(from), type);
                    if (mine.isEmpty()) break;
                    // the row's next pages are the user's list too (moreList's "list"); KinoAdapter reads the favourites
                    // row as data_type "list" and the history as "recent"; the header is the pack's word in the app's language
                    JsonObject pack = r.store().obj("lang_" + (r.store().get("lang_" + r.lang()) != null ? r.lang() : "ug"));
                    String word = Json.str(pack.getAsJsonObject("lang"), from.equals("collect") ? "tizimlikim" : "korganlirim", from);
                    JsonObject row = rowSection(r, spec, ui, word, from.equals("collect") ? "list" : from, type, "", mine, lists);
                    row.addProperty("data_params", "movie_type=" + type + "&list=" + from);
                    out.add(row);
                }
                break;
            case "collections":
                List<JsonObject> of = new ArrayList<>();
                for (JsonObject c : Catalog.collections(r.store())) if (type == 0 || Json.num(c, "movie_type", 0) == type) of.add(c);
                if (!of.isEmpty()) out.add(section(ui, name, dataType, cards(r, spec, of, lists)));
                break;
            case "studios":
            case "people":
                JsonArray who = new JsonArray();
                List<JsonObject> all = from.equals("people") ? Catalog.people(r.store())
                        : list(r.store().obj("browse").getAsJsonArray("studios"));
                for (JsonObject p : all) {
                    long pid = Json.num(p, "id", 0);
                    boolean in = false;
                    for (JsonObject t : titles) {
                        in |= from.equals("people") ? contains(t.getAsJsonArray("actors"), pid) : contains(p.getAsJsonArray("titles"), Json.num(t, "id", 0));
                    }
                    if (in) who.add(Json.obj("id", pid, "name", p.get("name"), "icon", Json.str(p, "avatar", Json.str(p, "v_pos_clear", ""))));
                }
                if (who.size() > 0) out.add(section(ui, name, dataType, who));
                break;
            case "last_recent":
                out.add(section(ui, name, dataType, new JsonArray()));
                break;
            default:
                out.add(section(ui, name, dataType, r.store().obj("home").getAsJsonArray(from).deepCopy()));
        }
        return out;
    }

    /** Mode 2 (youth) keeps the family and animation titles only; other modes keep all. */
    private static Predicate<JsonObject> modeFilter(int modeId) {
        if (modeId == 2) return t -> Catalog.hasTag(t, "family") || Catalog.hasTag(t, "animation");
        return null;
    }

    private static JsonObject section(int uiType, String name, String dataType, JsonArray data) {
        return Json.obj("ui_type", uiType, "name", name, "data_type", dataType, "open_type", 1,
                "url", "", "more_url", "", "color", "", "data_params", "", "data_limit", ROW_SIZE, "data", data);
    }

    /**
     * The titles as the feed's cards: a card's "i" asks for its title by mid; a banner, top card or strip
     * opens its page by url (open_type 1); the spec's "video" gives the top card's preview (src2, src4) and
     * the trailer banner's clip (yugaopian) as the title's first episode playlists (DownloadApi's media).
     */
    private static JsonArray cards(Req r, JsonObject spec, List<JsonObject> titles, JsonObject lists) {
        JsonArray data = new JsonArray();
        JsonArray qualities = r.store().obj("media").getAsJsonArray("qualities");
        for (JsonObject t : titles) {
            long id = Json.num(t, "id", 0);
            JsonObject item = Catalog.watched(Catalog.item(r.store(), t, lists), lists);
            item.add("mid", t.get("id"));
            item.addProperty("src1", Json.str(t, Json.str(spec, "image", "v_pos"), ""));
            item.addProperty("src2", Json.str(t, "v_pos", ""));
            item.addProperty("color", Json.str(spec, "color", "#FFFFFF"));
            item.addProperty("tagsNames", Json.str(t, "tegs_text", ""));
            item.addProperty("params", String.valueOf(id));
            item.addProperty("open_type", 1);
            item.addProperty("url", "com.dorvidor.sinzar.fragment." + (Json.num(t, "type", 1) == 5 ? "DuanjuDetailFragment?param="
                    : Json.num(t, "is_toplam", 0) == 1 ? "CollectionFragment?id=" : "DetailFragment?id=") + id);
            item.add("extra", Json.obj("name", t.get("name"), "v_pos", t.get("v_pos"), "mid", t.get("id"),
                    "score", t.get("score"), "v_pos_clear", "", "show_top_label", "0"));
            if (spec.has("video") && spec.get("video").getAsBoolean()) {
                item.addProperty("src2", DownloadApi.playlistUrl(r, id, 1, qualities.get(1).getAsString()));
                item.addProperty("src4", DownloadApi.playlistUrl(r, id, 1, qualities.get(0).getAsString()));
                item.addProperty("yugaopian", DownloadApi.playlistUrl(r, id, 1, qualities.get(0).getAsString()));
            }
            data.add(item);
        }
        return data;
    }

    /**
     * A section of the first "limit" (ROW_SIZE) titles; a row's later pages come from homeMoreList (data_params
     * names them) and, with the spec's "more", its header's more opens MoreListFragment with the row's titles.
     */
    private static JsonObject rowSection(Req r, JsonObject spec, int ui, String name, String dataType, int type, String tag,
                                         List<JsonObject> titles, JsonObject lists) {
        int limit = (int) Json.num(spec, "limit", ROW_SIZE);
        JsonObject s = section(ui, name, dataType, cards(r, spec, titles.subList(0, Math.min(limit, titles.size())), lists));
        s.addProperty("data_params", "movie_type=" + type + "&tag=" + tag);
        if (spec.has("more") && spec.get("more").getAsBoolean()) {
            String more = "com.dorvidor.sinzar.fragment.MoreListFragment?type=hot&m_type=" + type;
            for (JsonObject g : list(r.store().obj("browse").getAsJsonArray("filters").get(0).getAsJsonObject().getAsJsonArray("tags"))) {
                if (Json.str(g, "tag", "").equalsIgnoreCase(tag)) more += "&tag_type_1=" + Json.num(g, "id", 0);
            }
            s.addProperty("more_url", more);
        }
        return s;
    }

    private static boolean contains(JsonArray ids, long id) {
        if (ids != null) for (JsonElement e : ids) if (e.getAsLong() == id) return true;
        return false;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> byIds(Store st, JsonArray ids, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonElement e = ids.get(i);
            JsonObject t = Catalog.title(st, e.isJsonObject() ? Json.num(e.getAsJsonObject(), "id", -1) : e.getAsLong());
            if (t != null && (type == 0 || Json.num(t, "movie_type", 0) == type)) out.add(t);
        }
        return out;
    }

    // POST ?page=N, data_params=movie_type=..&tag=.. (or &list=collect|recent: the user's), psize: {data: that page of the row,
    // each card with its mid, as the first page's, for its "i"}
    private static Object moreList(Req r) {
        int type = 0;
        String tag = "", mine = "";
        for (String kv : r.param("data_params", "").split("&")) {
            int eq = kv.indexOf('=');
            if (eq < 0) continue;
            String k = kv.substring(0, eq), v = kv.substring(eq + 1);
            if (k.equals("movie_type")) type = parseInt(v);
            if (k.equals("tag")) tag = v;
            if (k.equals("list")) mine = v;
        }
        String t = tag;
        JsonObject lists = Catalog.lists(r);
        List<JsonObject> titles = !mine.isEmpty() ? (lists == null || !lists.has(mine) ? List.of() : byIds(r.store(), lists.getAsJsonArray(mine), type))
                : Catalog.ofType(r.store(), type, t.isEmpty() ? null : x -> Catalog.hasTag(x, t));
        // the row shows page 1; the app asks for its next pages from 1 on, so page N is the row's page N+1
        int size = Math.max(1, r.intParam("psize", ROW_SIZE));
        JsonArray all = new JsonArray();
        for (JsonObject x : titles) {
            JsonObject item = Catalog.watched(Catalog.item(r.store(), x, lists), lists);
            item.add("mid", x.get("id"));
            all.add(item);
        }
        return Json.ok(Json.obj("data", Json.page(all, r.intParam("page", 1) + 1, size)));
    }

    // GET type, last_time: {day_count: titles added since last_time, time: now}
    private static Object hotCounts(Req r) {
        long since = r.longParam("last_time", 0);
        int count = 0;
        for (JsonObject t : Catalog.ofType(r.store(), r.intParam("type", 0), null)) {
            if (Catalog.addedTime(t) > since) count++;
        }
        return Json.ok(Json.obj("day_count", count, "time", System.currentTimeMillis() / 1000));
    }

    // GET movie_type, limit: {list: the user's last watched, newest first}
    private static Object lastRecent(Req r) {
        JsonObject lists = Catalog.lists(r);
        if (lists == null) return Server.Reply.unauthorized();
        JsonArray list = new JsonArray();
        JsonArray recent = lists.getAsJsonArray("recent");
        int type = r.intParam("movie_type", 0);
        for (int i = recent.size() - 1; i >= 0 && list.size() < r.intParam("limit", 5); i--) {
            JsonElement e = recent.get(i);
            long id = e.isJsonObject() ? Json.num(e.getAsJsonObject(), "id", -1) : e.getAsLong();
            JsonObject t = Catalog.title(r.store(), id);
            if (t == null || (type != 0 && Json.num(t, "movie_type", 0) != type)) continue;
            list.add(Json.obj("id", id, "name", t.get("name"), "v_pos", t.get("v_pos"),
                    "set_index", e.isJsonObject() ? Json.str(e.getAsJsonObject(), "set_index", "1") : "1",
                    "mtype", t.get("type"), "is_toplam", Json.num(t, "is_toplam", 0)));
        }
        return Json.ok(Json.obj("list", list));
    }

    // GET type: the floating ad of this tab, or null data when there is none
    private static Object floatAd(Req r) {
        String type = r.param("type", "0");
        for (JsonElement e : r.store().obj("home").getAsJsonArray("float_ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (type.equals(Json.str(ad, "type", "0"))) return Json.ok(ad);
        }
        return Json.ok(null);
    }

    // GET id: the title of the quick-info sheet (a card's "i"), with the signed-in user's marks
    private static Object homeDetail(Req r) {
        JsonObject t = Catalog.title(r.store(), r.longParam("id", -1));
        if (t == null) return Json.fail(0, "no such title");
        JsonObject item = Catalog.item(r.store(), t, Catalog.lists(r));
        item.add("mid", t.get("id"));
        return Json.ok(item);
    }

    private static Object modes(Req r) {
        return Json.ok(r.store().obj("home").get("modes"));
    }

    // the channels tab's tabs; a sports tab's child tabs get their days (the match days of the tab) and the current one
    private static Object jingcai(Req r) {
        JsonObject conf = r.store().obj("home").getAsJsonObject("jingcai").deepCopy();
        String today = java.time.LocalDate.now().toString();
        for (JsonElement tab : conf.getAsJsonArray("tabs")) {
            // (ExquisiteTabBean's child_tabs is an org.json JSONArray, which the app's Gson cannot fill,
            // so this data sends none; a tab that has them gets its days here)
            JsonArray children = tab.getAsJsonObject().getAsJsonArray("child_tabs");
            if (children == null) continue;
            for (JsonElement c : children) {
                JsonObject child = c.getAsJsonObject();
                java.util.TreeSet<String> days = new java.util.TreeSet<>();
                for (JsonElement e : r.store().obj("home").getAsJsonArray("matches")) {
                    JsonObject m = e.getAsJsonObject();
                    if (Json.num(m, "tab_id", -1) == Json.num(child, "id", -2)) days.add(Json.str(m, "play_date", ""));
                }
                JsonArray list = new JsonArray();
                for (String d : days) {
                    list.add(Json.obj("day", d, "week", java.time.LocalDate.parse(d).getDayOfWeek().toString().substring(0, 3)));
                }
                child.add("days", list);
                String current = days.ceiling(today);
                child.addProperty("current_day", current != null ? current : days.isEmpty() ? "" : days.last());
            }
        }
        return Json.ok(conf);
    }

    // GET page, mode_id: the short videos (titles with a trailer clip), as ExquisiteBean rows
    private static Object shorts(Req r) {
        return feed(r, Catalog.ofType(r.store(), 0, modeFilter(r.intParam("mode_id", 0))));
    }

    // GET page, mode_id: the trailers, the newest titles first
    private static Object trailers(Req r) {
        List<JsonObject> titles = Catalog.ofType(r.store(), 0, modeFilter(r.intParam("mode_id", 0)));
        titles.sort((a, b) -> Long.compare(Catalog.addedTime(b), Catalog.addedTime(a)));
        return feed(r, titles);
    }

    private static Object feed(Req r, List<JsonObject> titles) {
        JsonObject lists = Catalog.lists(r);
        JsonArray all = new JsonArray();
        for (JsonObject t : titles) {
            JsonObject o = Catalog.item(t, lists);
            o.addProperty("zan_count", Json.num(t, "zan_count", 0) + (Catalog.has(lists, "zen", Json.num(t, "id", 0)) ? 1 : 0));
            o.addProperty("is_yugao", 1);
            all.add(o);
        }
        return paged(all, r.intParam("page", 1));
    }

    private static JsonObject paged(JsonArray all, int page) {
        int lastPage = Math.max(1, (all.size() + FEED_SIZE - 1) / FEED_SIZE);
        return Json.ok(Json.obj("current_page", page, "last_page", lastPage, "total", all.size(), "data", Json.page(all, page, FEED_SIZE)));
    }

    // GET [tab_id], start_date, page: the matches of the tab on that day (every day when start_date is empty)
    private static Object matches(Req r) {
        int tab = r.intParam("tab_id", -1);
        String from = r.param("start_date", "");
        // no day picked (the app sends "" or "null" then): every day
        if (!from.matches("\\d{4}-\\d{2}-\\d{2}")) from = "";
        JsonArray all = new JsonArray();
        for (JsonElement e : r.store().obj("home").getAsJsonArray("matches")) {
            JsonObject m = e.getAsJsonObject();
            if (tab != -1 && Json.num(m, "tab_id", -1) != tab) continue;
            if (!from.isEmpty() && !Json.str(m, "play_date", "").equals(from)) continue;
            JsonObject o = m.deepCopy();
            o.remove("sources");
            all.add(o);
        }
        return paged(all, r.intParam("page", 1));
    }

    private static JsonObject match(Req r, long id) {
        for (JsonElement e : r.store().obj("home").getAsJsonArray("matches")) {
            if (Json.num(e.getAsJsonObject(), "id", -1) == id) return e.getAsJsonObject();
        }
        return null;
    }

    // GET id: {tip, source_list: [{id, name, price, auth (1 free, 2 VIP, 3 paid), is_buy, ...}]}
    private static Object sportSources(Req r) {
        JsonObject m = match(r, r.longParam("id", -1));
        if (m == null) return Json.fail(0, "no such match");
        JsonObject user = r.user();
        JsonArray list = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("sources")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            // a full source URL in the data names this server as {http}, as config.json's URLs do
            s.addProperty("source_path", Json.str(s, "source_path", "").replace("{http}", r.origin()));
            s.addProperty("is_buy", user != null && paidOrder(r.store(), Json.num(user, "id", 0),
                    Json.num(m, "id", 0), Json.num(s, "id", 0)) ? 1 : 0);
            list.add(s);
        }
        return Json.ok(Json.obj("tip", Json.str(m, "match_title", ""), "source_list", list));
    }

    /** A paid order of the user for this source (AccountApi keeps the orders; a test pays them). */
    private static boolean paidOrder(Store st, long userId, long matchId, long sourceId) {
        synchronized (st) {
            for (JsonElement e : st.arr("pay_orders")) {
                JsonObject o = e.getAsJsonObject();
                if ("sport".equals(Json.str(o, "kind", "")) && Json.num(o, "user_id", -1) == userId
                        && Json.num(o, "match_id", -1) == matchId && Json.num(o, "source_id", -1) == sourceId
                        && o.get("paid").getAsBoolean()) return true;
            }
        }
        return false;
    }

    // GET match_id, source_id, pay_type (1 WeChat, 2 Alipay): an unpaid order (AccountApi; api/order/check confirms it)
    private static Object sportBuy(Req r) {
        JsonObject user = r.user();
        if (user == null) return Server.Reply.unauthorized();
        JsonObject m = match(r, r.longParam("match_id", -1));
        JsonObject source = null;
        if (m != null) {
            for (JsonElement e : m.getAsJsonArray("sources")) {
                if (Json.num(e.getAsJsonObject(), "id", -1) == r.longParam("source_id", -1)) source = e.getAsJsonObject();
            }
        }
        if (source == null) return Json.fail(0, "no such source");
        if (Json.num(source, "auth", 0) != 3) return Json.fail(0, "this source is not sold");
        return Json.ok(AccountApi.newPayOrder(r, user, "sport", Json.str(source, "price", "0"), r.intParam("pay_type", 1),
                Json.obj("match_id", Json.num(m, "id", 0), "source_id", Json.num(source, "id", 0))));
    }

    // POST movie_id or id (+ action add|cancel): sets or flips the user's mark; {<flag>: now}
    private static Object mark(Req r, String list, String flag) {
        JsonObject lists = Catalog.lists(r);
        if (lists == null) return Server.Reply.unauthorized();
        long id = r.longParam("movie_id", r.longParam("id", -1));
        if (Catalog.title(r.store(), id) == null) return Json.fail(0, "no such title");
        String action = r.param("action", "");
        boolean on = Catalog.has(lists, list, id);
        boolean now = on;
        if (action.isEmpty() || (action.equals("add") != on)) now = Catalog.toggle(r.store(), lists, list, id);
        return Json.ok(Json.obj(flag, now));
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

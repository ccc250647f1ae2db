// Part of the backend stand-in (see Server): browsing (part I, jobs C1-C12). The catalogue in
// data/browse.json (titles, tags, actors, studios, collections, movie groups, the time machine's
// tabs) answers the category filter, the actor directory, "more" lists, recommendations, rankings,
// today's updates, movie groups, the time machine, studio/actor pages with their galleries and
// collection pages, each paged and filtered from the request. What a signed-in caller collects,
// follows, likes or has watched is kept per user in data/browse_user.json.
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class BrowseApi {
    private BrowseApi() {
    }

    static void register(Server s) {
        s.route("/api/index/filterMovieV3", r -> filter(r, true));
        s.route("/api/index/filterMovie", r -> filter(r, false));
        s.route("/api/actor/lists", BrowseApi::actorList);
        s.route("/api/index/moreList", BrowseApi::moreList);
        s.route("/api/UserMovieControl/deleteMovieList", BrowseApi::deleteList);
        s.route("/api/RankController/getRecommend", r -> ranked(r, false));
        s.route("/api/RankController/getRanked", r -> ranked(r, true));
        s.route("/api/RankController/getMovieByDay", BrowseApi::byDay);
        s.route("/api/MovieGroup/getGroupList", BrowseApi::groupList);
        s.route("/api/MovieGroup/getGroupDetail", BrowseApi::groupDetail);
        s.route("/api/MovieTimeMachine/movieGalleryCat", BrowseApi::timeCat);
        s.route("/api/MovieTimeMachine/movieGalleryList", BrowseApi::timeList);
        s.route("/api/actor/getDetailV3", r -> person(r, true));
        s.route("/api/studios/getDetailV2", r -> person(r, false));
        s.route("/api/actor/getMoviesV2", r -> personMovies(r, true));
        s.route("/api/studios/getMoviesV2", r -> personMovies(r, false));
        s.route("/api/actor/getGalleryV2", BrowseApi::gallery);
        s.route("/api/MovieController/getCollectionV4", BrowseApi::collection);
        s.route("/api/MovieController/getCollectionForUser", BrowseApi::collectionForUser);
        s.route("/api/UserMovieControl/addMovieList", BrowseApi::addMovieList);
        s.route("/api/UserMovieControl/subscribe", BrowseApi::subscribe);
        s.route("/api/UserMovieControl/movieZen", BrowseApi::zen);
        s.route("/api/UserMovieControl/wantToSeeAction", BrowseApi::wantToSee);
        s.route("/api/CommonControl/getReportList", BrowseApi::reportList);
        s.route("/api/CommonControl/sendUniversalReportList", BrowseApi::report);
        s.route("/api/MovieController/reportMovie", BrowseApi::report);
    }

    /** Adds a title to a user's watch history (what the playing beacon records); returns its recent_id. */
    static long addRecent(Server s, long userId, long movieId) {
        Store st = s.store();
        synchronized (st) {
            JsonArray recent = userState(st, userId).getAsJsonArray("recent");
            long recentId = st.nextId(recent);
            recent.add(Json.obj("id", recentId, "movie_id", movieId));
            st.save("browse_user");
            return recentId;
        }
    }

    // catalogue helpers

    private static JsonObject cat(Req r) {
        return r.store().obj("browse");
    }

    private static List<JsonObject> list(JsonObject cat, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = cat.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject byId(JsonObject cat, String key, long id) {
        for (JsonObject o : list(cat, key)) if (Json.num(o, "id", -1) == id) return o;
        return null;
    }

    /** Titles and collections together: a collection is an item with is_toplam 1. */
    private static List<JsonObject> items(JsonObject cat) {
        List<JsonObject> out = list(cat, "titles");
        for (JsonObject c : list(cat, "collections")) {
            JsonObject item = c.deepCopy();
            item.addProperty("is_toplam", 1);
            if (!item.has("type")) item.addProperty("type", 2);
            out.add(item);
        }
        return out;
    }

    private static JsonObject item(JsonObject cat, long id) {
        for (JsonObject o : items(cat)) if (Json.num(o, "id", -1) == id) return o;
        return null;
    }

    private static boolean has(JsonObject o, String key, long value) {
        JsonArray a = o.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) if (e.getAsLong() == value) return true;
        return false;
    }

    private static String tagNames(JsonObject cat, JsonObject item) {
        StringBuilder sb = new StringBuilder();
        JsonArray a = item.getAsJsonArray("tags");
        if (a != null) for (JsonElement e : a) {
            JsonObject tag = byId(cat, "tags", e.getAsLong());
            if (tag == null) continue;
            if (sb.length() > 0) sb.append(" / ");
            sb.append(Json.str(tag, "name", ""));
        }
        return sb.toString();
    }

    /** One list card as the app's CatListBean / RecommentListBean / group item read it. */
    private static JsonObject card(JsonObject cat, JsonObject item, JsonObject state) {
        JsonObject c = new JsonObject();
        long id = Json.num(item, "id", 0);
        c.addProperty("id", id);
        c.addProperty("name", Json.str(item, "name", ""));
        c.addProperty("type", Json.num(item, "type", 1));
        c.addProperty("is_toplam", Json.num(item, "is_toplam", 0));
        c.addProperty("v_pos", Json.str(item, "v_pos", ""));
        c.addProperty("poster", Json.str(item, "v_pos", ""));
        c.addProperty("score", Json.str(item, "score", ""));
        c.addProperty("detail", Json.str(item, "detail", ""));
        c.addProperty("cat_infos", tagNames(cat, item));
        c.addProperty("tegs_text", tagNames(cat, item));
        c.addProperty("labels", "");
        c.addProperty("movie_rating", "");
        c.addProperty("ui_type", 1);
        c.addProperty("zan_count", Json.num(item, "zan_count", 0) + (inUser(state, "zen", id) ? 1 : 0));
        c.addProperty("is_zen", inUser(state, "zen", id) ? 1 : 0);
        c.addProperty("is_collect", inUser(state, "collect", id));
        c.addProperty("is_subscribe", inUser(state, "want", id) ? 1 : 0);
        c.addProperty("share_url", "/share/movie/" + id);
        return c;
    }

    private static JsonObject page(JsonArray all, int page, int size) {
        int last = Math.max(1, (all.size() + size - 1) / size);
        return Json.obj("data", Json.page(all, page, size), "current_page", page, "last_page", last,
                "per_page", size, "total", all.size());
    }

    private static int pageSize(JsonObject cat) {
        return (int) Json.num(cat, "page_size", 12);
    }

    /** Keeps items whose content type and tag_type_N filters (N=7: an actor) match the request. */
    private static List<JsonObject> filtered(JsonObject cat, Req r, String typeParam) {
        int type = r.intParam(typeParam, -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items(cat)) {
            if (type > 0 && Json.num(o, "type", 1) != type) continue;
            boolean ok = true;
            for (Map.Entry<String, String> p : r.params().entrySet()) {
                if (!p.getKey().startsWith("tag_type_")) continue;
                long v;
                try {
                    v = Long.parseLong(p.getValue().trim());
                } catch (NumberFormatException e) {
                    continue;
                }
                if (v < 0) continue;
                ok &= p.getKey().equals("tag_type_7") ? has(o, "actors", v) : has(o, "tags", v);
            }
            if (ok) out.add(o);
        }
        return out;
    }

    private static JsonArray cards(JsonObject cat, List<JsonObject> items, JsonObject state) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(card(cat, o, state));
        return a;
    }

    /** One filter row per tag type, each led by an "all" entry. */
    private static JsonArray filterRows(JsonObject cat) {
        JsonArray rows = new JsonArray();
        Set<Long> types = new LinkedHashSet<>();
        for (JsonObject t : list(cat, "tags")) types.add(Json.num(t, "type", 0));
        for (long type : types) {
            JsonArray row = new JsonArray();
            row.add(Json.obj("id", -1, "type", type, "name", "All", "is_all", 1));
            for (JsonObject t : list(cat, "tags")) {
                if (Json.num(t, "type", 0) != type) continue;
                JsonObject tab = t.deepCopy();
                tab.addProperty("is_all", 0);
                row.add(tab);
            }
            rows.add(row);
        }
        return rows;
    }

    // C1, C2: /api/index/filterMovieV3 and /api/index/filterMovie ?type=&page=&tag_type_N=
    private static Object filter(Req r, boolean v3) {
        JsonObject cat = cat(r);
        List<JsonObject> found = filtered(cat, r, "type");
        int page = r.intParam("page", 1);
        JsonObject out = new JsonObject();
        out.add("filter_data", filterRows(cat));
        out.add("list", page(cards(cat, found, state(r)), page, pageSize(cat)));
        if (v3) {
            // the people of the titles found, for the actor row
            Set<Long> ids = new LinkedHashSet<>();
            for (JsonObject o : found) for (JsonElement e : o.getAsJsonArray("actors")) ids.add(e.getAsLong());
            JsonArray actors = new JsonArray();
            for (long id : ids) {
                JsonObject a = byId(cat, "actors", id);
                if (a != null) actors.add(Json.obj("id", id, "type", 7, "name", Json.str(a, "name", ""), "icon", Json.str(a, "icon", "")));
            }
            out.add("actors", actors);
            if (page == 1 && cat.has("category_ad")) out.add("ad", cat.get("category_ad"));
        }
        return Json.ok(out);
    }

    // C3: /api/actor/lists?page=&gender=&region=
    private static Object actorList(Req r) {
        JsonObject cat = cat(r);
        long gender = r.longParam("gender", -1);
        long region = r.longParam("region", -1);
        JsonArray found = new JsonArray();
        for (JsonObject a : list(cat, "actors")) {
            if (gender > 0 && Json.num(a, "gender", 0) != gender) continue;
            if (region > 0 && Json.num(a, "region", 0) != region) continue;
            found.add(Json.obj("id", Json.num(a, "id", 0), "name", Json.str(a, "name", ""), "icon", Json.str(a, "icon", "")));
        }
        JsonArray genders = new JsonArray();
        genders.add(Json.obj("id", -1, "name", "All", "is_all", 1));
        genders.add(Json.obj("id", 1, "name", "Actress", "is_all", 0));
        genders.add(Json.obj("id", 2, "name", "Actor", "is_all", 0));
        JsonArray regions = new JsonArray();
        regions.add(Json.obj("id", -1, "name", "All", "is_all", 1));
        for (JsonObject t : list(cat, "tags")) {
            if (Json.num(t, "type", 0) == 2) regions.add(Json.obj("id", Json.num(t, "id", 0), "name", Json.str(t, "name", ""), "is_all", 0));
        }
        JsonArray filter = new JsonArray();
        filter.add(Json.obj("key", "gender", "data", genders));
        filter.add(Json.obj("key", "region", "data", regions));
        return Json.ok(Json.obj("filter", filter, "data", page(found, r.intParam("page", 1), pageSize(cat))));
    }

    // C4: /api/index/moreList?page=&type=recent|hot|new&m_type=&tag_type_N=
    private static Object moreList(Req r) {
        JsonObject cat = cat(r);
        String type = r.param("type", "new");
        JsonObject state = state(r);
        JsonArray all = new JsonArray();
        if ("recent".equals(type)) {
            if (state == null) return Server.Reply.unauthorized();
            JsonArray recent = state.getAsJsonArray("recent");
            int mType = r.intParam("m_type", -1);
            for (int i = recent.size() - 1; i >= 0; i--) {
                JsonObject entry = recent.get(i).getAsJsonObject();
                JsonObject item = item(cat, Json.num(entry, "movie_id", 0));
                if (item == null || (mType > 0 && Json.num(item, "type", 1) != mType)) continue;
                JsonObject c = card(cat, item, state);
                c.addProperty("recent_id", Json.num(entry, "id", 0));
                all.add(c);
            }
        } else {
            List<JsonObject> found = filtered(cat, r, "m_type");
            String key = "hot".equals(type) ? "hot" : "id";
            found.sort(Comparator.comparingLong((JsonObject o) -> Json.num(o, key, 0)).reversed());
            all = cards(cat, found, state);
        }
        return Json.ok(Json.obj("list", page(all, r.intParam("page", 1), pageSize(cat))));
    }

    // POST movie_ids=<recent ids, comma separated>&type=recent (collect: movie ids of the collect list)
    private static Object deleteList(Req r) {
        JsonObject user = r.user();
        if (user == null) return Server.Reply.unauthorized();
        Set<Long> ids = new HashSet<>();
        for (String s : r.param("movie_ids", "").split(",")) {
            try {
                if (!s.trim().isEmpty()) ids.add(Long.parseLong(s.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        if (ids.isEmpty()) return Json.fail(0, "nothing selected");
        Store st = r.store();
        int removed = 0;
        synchronized (st) {
            JsonObject state = userState(st, Json.num(user, "id", 0));
            boolean recent = "recent".equals(r.param("type", "recent"));
            JsonArray a = state.getAsJsonArray(recent ? "recent" : "collect");
            for (int i = a.size() - 1; i >= 0; i--) {
                long id = recent ? Json.num(a.get(i).getAsJsonObject(), "id", 0) : a.get(i).getAsLong();
                if (ids.contains(id)) {
                    a.remove(i);
                    removed++;
                }
            }
            st.save("browse_user");
        }
        return Json.ok(Json.obj("deleted", removed));
    }

    // C5, C6: /api/RankController/getRecommend and getRanked ?type=&page=&tag_type_N=
    private static Object ranked(Req r, boolean byScore) {
        JsonObject cat = cat(r);
        List<JsonObject> found = filtered(cat, r, "type");
        found.sort(Comparator.comparingDouble((JsonObject o) -> byScore ? score(o) : Json.num(o, "hot", 0)).reversed());
        JsonArray all = cards(cat, found, state(r));
        for (int i = 0; i < all.size(); i++) all.get(i).getAsJsonObject().addProperty("index", i + 1);
        return Json.ok(Json.obj("filter_data", filterRows(cat), "list", page(all, r.intParam("page", 1), pageSize(cat))));
    }

    private static double score(JsonObject o) {
        try {
            return Double.parseDouble(Json.str(o, "score", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // C8: /api/RankController/getMovieByDay?type=&page=&day=MM-dd (titles updated that day)
    private static Object byDay(Req r) {
        JsonObject cat = cat(r);
        String day = r.param("day", "");
        LocalDate today = LocalDate.now();
        DateTimeFormatter f = DateTimeFormatter.ofPattern("MM-dd");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : filtered(cat, r, "type")) {
            if (day.isEmpty() || today.minusDays(Json.num(o, "days_ago", 0)).format(f).equals(day)) found.add(o);
        }
        return Json.ok(Json.obj("filter_data", filterRows(cat), "list", page(cards(cat, found, state(r)), r.intParam("page", 1), pageSize(cat))));
    }

    // C7: the movie groups (tabs), then one group's detail and its titles, paged
    private static Object groupList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject g : list(cat(r), "groups")) {
            out.add(Json.obj("id", Json.num(g, "id", 0), "name", Json.str(g, "name", ""), "short_name", Json.str(g, "short_name", "")));
        }
        return Json.ok(out);
    }

    private static Object groupDetail(Req r) {
        JsonObject cat = cat(r);
        JsonObject g = byId(cat, "groups", r.longParam("id", -1));
        if (g == null) return Json.fail(0, "no such group");
        JsonArray all = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("items")) {
            JsonObject item = item(cat, e.getAsLong());
            if (item == null) continue;
            JsonObject c = card(cat, item, state(r));
            c.addProperty("highlight_text", Json.str(g, "highlight", ""));
            all.add(c);
        }
        JsonObject detail = Json.obj("id", Json.num(g, "id", 0), "name", Json.str(g, "name", ""), "detail", Json.str(g, "detail", ""),
                "v_pos_clear", Json.str(g, "v_pos_clear", ""), "text_png", Json.str(g, "text_png", ""));
        return Json.ok(Json.obj("detail", detail, "movies", page(all, r.intParam("page", 1), pageSize(cat))));
    }

    // C9: /api/MovieTimeMachine/movieGalleryCat?key= : the tabs and the chosen tab's list (years, regions)
    private static Object timeCat(Req r) {
        JsonObject tm = cat(r).getAsJsonObject("time_machine");
        JsonArray tabs = tm.getAsJsonArray("tabs");
        String key = r.param("key", "");
        if (key.isEmpty()) {
            for (JsonElement e : tabs) if (Json.num(e.getAsJsonObject(), "is_default", 0) == 1) key = Json.str(e.getAsJsonObject(), "key", "");
        }
        JsonArray lists = tm.getAsJsonObject("lists").getAsJsonArray(key);
        return Json.ok(Json.obj("tabs", tabs, "list", lists == null ? new JsonArray() : lists));
    }

    // /api/MovieTimeMachine/movieGalleryList?key=year|actor&value=<tag id>&page= : titles of that
    // year, or the people of that region; oldest first, so the page the app shows last is the newest
    private static Object timeList(Req r) {
        JsonObject cat = cat(r);
        String key = r.param("key", "");
        long value = r.longParam("value", -1);
        JsonArray all = new JsonArray();
        if ("actor".equals(key)) {
            for (JsonObject a : list(cat, "actors")) {
                if (value > 0 && Json.num(a, "region", 0) != value) continue;
                all.add(Json.obj("id", Json.num(a, "id", 0), "name", Json.str(a, "name", ""), "poster", Json.str(a, "icon", "")));
            }
        } else {
            for (JsonObject o : items(cat)) if (value < 0 || has(o, "tags", value)) all.add(card(cat, o, state(r)));
        }
        JsonObject page = page(all, r.intParam("page", 1), pageSize(cat));
        return Json.ok(page);
    }

    // C10: /api/actor/getDetailV3?id= and /api/studios/getDetailV2?id=
    private static Object person(Req r, boolean actor) {
        JsonObject cat = cat(r);
        long id = r.longParam("id", -1);
        JsonObject p = byId(cat, actor ? "actors" : "studios", id);
        if (p == null) return Json.fail(0, "not found");
        List<JsonObject> works = works(cat, id, actor);
        JsonObject user = state(r);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("name", Json.str(p, "name", ""));
        out.addProperty("detail", Json.str(p, "detail", ""));
        out.addProperty("icon", Json.str(p, "icon", ""));
        out.addProperty("icon_clear", Json.str(p, "icon", ""));
        out.addProperty("v_pos_clear", Json.str(p, "v_pos_clear", Json.str(p, "icon", "")));
        out.addProperty("share_img", Json.str(p, "icon", Json.str(p, "v_pos_clear", "")));
        out.addProperty("share_url", "/share/" + (actor ? "actor/" : "studio/") + id);
        out.addProperty("yugaopian", "");
        out.addProperty("type", actor ? 3 : 2);
        out.addProperty("is_subscribe", inUser(user, actor ? "follow_actor" : "follow_studio", id));
        out.addProperty("is_collect", inUser(user, "collect", id));
        // the content types the works fall in, with their counts
        JsonArray types = new JsonArray();
        String[] names = {"", "Movies", "Series", "Programs", "Anime", "Shorts"};
        for (int t = 1; t <= 5; t++) {
            int n = 0;
            for (JsonObject o : works) if (Json.num(o, "type", 1) == t) n++;
            if (n > 0) types.add(Json.obj("id", t, "name", names[t], "count", n));
        }
        out.add("types", types);
        JsonArray rows = new JsonArray();
        if (actor && p.has("gallery")) {
            JsonArray gallery = p.getAsJsonArray("gallery");
            rows.add(Json.obj("type", 10, "title", "Photos", "count", gallery.size(), "data", Json.page(gallery, 1, pageSize(cat))));
        }
        out.add("list", rows);
        return Json.ok(out);
    }

    private static List<JsonObject> works(JsonObject cat, long id, boolean actor) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items(cat)) {
            if (actor ? has(o, "actors", id) : Json.num(o, "studio", -1) == id) out.add(o);
        }
        return out;
    }

    // /api/actor/getMoviesV2 and /api/studios/getMoviesV2 ?id=&type=&page=
    private static Object personMovies(Req r, boolean actor) {
        JsonObject cat = cat(r);
        int type = r.intParam("type", -1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : works(cat, r.longParam("id", -1), actor)) {
            if (type <= 0 || Json.num(o, "type", 1) == type) found.add(o);
        }
        return Json.ok(page(cards(cat, found, state(r)), r.intParam("page", 1), pageSize(cat)));
    }

    // C11: /api/actor/getGalleryV2?actor_id=&page=
    private static Object gallery(Req r) {
        JsonObject cat = cat(r);
        JsonObject a = byId(cat, "actors", r.longParam("actor_id", -1));
        if (a == null) return Json.fail(0, "not found");
        return Json.ok(page(a.getAsJsonArray("gallery"), r.intParam("page", 1), pageSize(cat)));
    }

    // C12: /api/MovieController/getCollectionV4?id= : the album and its parts
    private static Object collection(Req r) {
        JsonObject cat = cat(r);
        JsonObject c = byId(cat, "collections", r.longParam("id", -1));
        if (c == null) return Json.fail(0, "not found");
        JsonObject info = Json.obj("id", Json.num(c, "id", 0), "name", Json.str(c, "name", ""), "detail", Json.str(c, "detail", ""),
                "v_pos", Json.str(c, "v_pos", ""), "share_img", Json.str(c, "v_pos", ""), "share_url", "/share/collection/" + Json.num(c, "id", 0),
                "score", Json.str(c, "score", ""), "tagsNames", tagNames(cat, c), "type", 2, "yugaopian", "", "text_png", "");
        JsonArray child = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("child")) {
            JsonObject part = e.getAsJsonObject();
            JsonArray data = new JsonArray();
            for (JsonElement id : part.getAsJsonArray("items")) {
                JsonObject item = item(cat, id.getAsLong());
                if (item != null) data.add(card(cat, item, null));
            }
            child.add(Json.obj("title", Json.str(part, "title", ""), "data", data));
        }
        return Json.ok(Json.obj("info", info, "child", child));
    }

    private static Object collectionForUser(Req r) {
        return Json.ok(Json.obj("is_collect", inUser(state(r), "collect", r.longParam("id", -1))));
    }

    // the per-user toggles: collect (addMovieList movie_id), follow (subscribe), like (movieZen id),
    // want to see (wantToSeeAction id, action=add|cancel)

    private static Object addMovieList(Req r) {
        return toggle(r, "collect", r.longParam("movie_id", -1), null, "is_collect");
    }

    private static Object subscribe(Req r) {
        String list = "3".equals(r.param("subscribe_type")) ? "follow_actor" : "follow_studio";
        return toggle(r, list, r.longParam("movie_id", -1), null, "is_subscribe");
    }

    private static Object zen(Req r) {
        return toggle(r, "zen", r.longParam("id", -1), null, "is_zen");
    }

    private static Object wantToSee(Req r) {
        return toggle(r, "want", r.longParam("id", -1), "add".equals(r.param("action", "add")), "is_subscribe");
    }

    private static Object toggle(Req r, String list, long id, Boolean on, String answer) {
        JsonObject user = r.user();
        if (user == null) return Server.Reply.unauthorized();
        if (id < 0) return Json.fail(0, "no id");
        Store st = r.store();
        boolean now;
        synchronized (st) {
            JsonArray a = userState(st, Json.num(user, "id", 0)).getAsJsonArray(list);
            int at = -1;
            for (int i = 0; i < a.size(); i++) if (a.get(i).getAsLong() == id) at = i;
            now = on != null ? on : at < 0;
            if (now && at < 0) a.add(id);
            if (!now && at >= 0) a.remove(at);
            st.save("browse_user");
        }
        return Json.ok(Json.obj(answer, now));
    }

    private static Object reportList(Req r) {
        int type = r.intParam("type", 2);
        JsonArray out = new JsonArray();
        for (JsonObject o : list(cat(r), "reports")) if (Json.num(o, "type", 0) == type) out.add(o);
        return Json.ok(out);
    }

    // a report is kept with who sent it and what about
    private static Object report(Req r) {
        Store st = r.store();
        synchronized (st) {
            JsonArray reports = st.arr("browse_reports");
            JsonObject user = r.user();
            reports.add(Json.obj("user", user == null ? 0 : Json.num(user, "id", 0), "path", r.path(), "params", Json.tree(r.params())));
            st.save("browse_reports");
        }
        return Json.ok(null);
    }

    // per-user state

    private static JsonObject userState(Store st, long userId) {
        JsonObject all = st.obj("browse_user");
        String key = String.valueOf(userId);
        JsonObject u = all.getAsJsonObject(key);
        if (u == null) {
            u = new JsonObject();
            all.add(key, u);
        }
        for (String k : new String[] {"collect", "follow_actor", "follow_studio", "zen", "want", "recent"}) {
            if (!u.has(k)) u.add(k, new JsonArray());
        }
        return u;
    }

    /** The caller's state (collected, followed, liked...), or null for a caller not signed in. */
    private static JsonObject state(Req r) {
        JsonObject user = r.user();
        if (user == null) return null;
        synchronized (r.store()) {
            return userState(r.store(), Json.num(user, "id", 0)).deepCopy();
        }
    }

    private static boolean inUser(JsonObject state, String list, long id) {
        return state != null && has(state, list, id);
    }
}

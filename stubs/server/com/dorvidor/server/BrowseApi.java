// Part of the backend stand-in (see Server): browsing, over the title catalogue
// (Catalog: titles, collections, people, the user's collect/want/like/recent lists). data/browse.json
// adds what only these screens read: the filter rows (genre and year tags), the people's regions and
// photo galleries, the studios, the movie groups, the time machine's tabs, the category ad and the
// report reasons. Lists are paged and filtered from the request.
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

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
        s.route("/api/UserMovieControl/subscribe", BrowseApi::subscribe);
        s.route("/api/UserMovieControl/getFavoriteList", r -> mine(r, "collect"));
        s.route("/api/UserMovieControl/getRecentList", r -> mine(r, "recent"));
        s.route("/api/v1/playing/", BrowseApi::playing);
        s.route("/api/UserMovieControl/savePlayData", BrowseApi::savePlayData);
        s.route("/api/UserMovieControl/addFavoriteList", BrowseApi::addFavorite);
        s.route("/api/UserMovieControl/getSubscribeHome", r -> mine(r, r.intParam("mode", 1) == 0 ? "follow" : "want"));
        s.route("/api/UserMovieControl/getFavoriteListMore", r -> mineMore(r, "collect"));
        s.route("/api/UserMovieControl/getRecentListMore", r -> mineMore(r, "recent"));
        s.route("/api/UserMovieControl/getSubscribeListMore", r -> mineMore(r, r.intParam("mode", 1) == 0 ? "follow" : "want"));
        s.route("/api/CommonControl/getReportList", BrowseApi::reportList);
        s.route("/api/CommonControl/sendUniversalReportList", BrowseApi::report);
        s.route("/api/MovieController/reportMovie", BrowseApi::report);
    }

    private static JsonObject browse(Req r) {
        return r.store().obj("browse");
    }

    private static int pageSize(Req r) {
        return (int) Json.num(browse(r), "page_size", 12);
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject byId(List<JsonObject> list, long id) {
        for (JsonObject o : list) if (Json.num(o, "id", -1) == id) return o;
        return null;
    }

    private static boolean has(JsonObject o, String key, long value) {
        JsonArray a = o.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) if (e.getAsLong() == value) return true;
        return false;
    }

    /** Titles and collections (is_toplam 1) together. */
    private static List<JsonObject> items(Req r) {
        List<JsonObject> out = Catalog.titles(r.store());
        out.addAll(Catalog.collections(r.store()));
        return out;
    }

    private static JsonObject card(JsonObject t, JsonObject lists) {
        JsonObject c = Catalog.item(t, lists);
        c.addProperty("poster", Json.str(t, "v_pos", ""));
        c.addProperty("ui_type", 1);
        c.addProperty("share_url", "share/movie/" + Json.num(t, "id", 0));
        return c;
    }

    private static JsonArray cards(List<JsonObject> items, JsonObject lists) {
        JsonArray a = new JsonArray();
        for (JsonObject t : items) a.add(card(t, lists));
        return a;
    }

    private static JsonObject page(JsonArray all, int page, int size) {
        int last = Math.max(1, (all.size() + size - 1) / size);
        return Json.obj("data", Json.page(all, page, size), "current_page", page, "last_page", last,
                "per_page", size, "total", all.size());
    }

    /** The filter tag with this id (a genre or a year) of the given row type, or null. */
    private static JsonObject tag(Req r, long type, long id) {
        for (JsonObject row : list(browse(r).getAsJsonArray("filters"))) {
            if (Json.num(row, "type", 0) == type) return byId(list(row.getAsJsonArray("tags")), id);
        }
        return null;
    }

    /**
     * Keeps what matches the content type (1-4 a home tab's movie_type, 5 the short dramas; -1 or 0
     * all) and every tag_type_N filter: 1 a genre, 3 a year, 7 a person; -1 is "all".
     */
    private static List<JsonObject> filtered(Req r, String typeParam) {
        int type = r.intParam(typeParam, -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : items(r)) {
            if (type == 5 ? Json.num(t, "type", 1) != 5 : type > 0 && Json.num(t, "movie_type", 0) != type) continue;
            boolean ok = true;
            for (Map.Entry<String, String> p : r.params().entrySet()) {
                if (!p.getKey().startsWith("tag_type_")) continue;
                long v;
                long row;
                try {
                    v = Long.parseLong(p.getValue().trim());
                    row = Long.parseLong(p.getKey().substring("tag_type_".length()));
                } catch (NumberFormatException e) {
                    continue;
                }
                if (v < 0) continue;
                if (row == 7) {
                    ok &= has(t, "actors", v);
                } else {
                    JsonObject tag = tag(r, row, v);
                    ok &= tag != null && (tag.has("tag") ? Catalog.hasTag(t, Json.str(tag, "tag", ""))
                            : Json.num(t, "year", 0) == Json.num(tag, "year", -1));
                }
            }
            if (ok) out.add(t);
        }
        return out;
    }

    /** One filter row per tag type, each led by an "all" entry; a tag with a path (id -5) is a link tab opening it. */
    private static JsonArray filterRows(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : list(browse(r).getAsJsonArray("filters"))) {
            long type = Json.num(row, "type", 0);
            JsonArray tabs = new JsonArray();
            tabs.add(Json.obj("id", -1, "type", type, "name", "All", "is_all", 1));
            for (JsonObject t : list(row.getAsJsonArray("tags"))) {
                tabs.add(Json.obj("id", Json.num(t, "id", 0), "type", type, "name", Json.str(t, "name", ""), "is_all", 0,
                        "path", Json.str(t, "path", "")));
            }
            rows.add(tabs);
        }
        return rows;
    }

    // /api/index/filterMovieV3 and /api/index/filterMovie ?type=&page=&tag_type_N=
    private static Object filter(Req r, boolean v3) {
        List<JsonObject> found = filtered(r, "type");
        found.sort(Comparator.comparingLong((JsonObject t) -> Json.num(t, "hot", 0)).reversed());
        int page = r.intParam("page", 1);
        JsonObject out = new JsonObject();
        out.add("filter_data", filterRows(r));
        out.add("list", page(cards(found, Catalog.lists(r)), page, pageSize(r)));
        if (v3) {
            // the people of what was found, for the actor row
            Set<Long> ids = new LinkedHashSet<>();
            for (JsonObject t : found) {
                JsonArray a = t.getAsJsonArray("actors");
                if (a != null) for (JsonElement e : a) ids.add(e.getAsLong());
            }
            JsonArray actors = new JsonArray();
            for (long id : ids) {
                JsonObject p = byId(Catalog.people(r.store()), id);
                if (p != null) actors.add(Json.obj("id", id, "type", 7, "name", Json.str(p, "name", ""), "icon", Json.str(p, "avatar", "")));
            }
            out.add("actors", actors);
            if (page == 1 && browse(r).has("category_ad")) out.add("ad", browse(r).get("category_ad"));
        }
        return Json.ok(out);
    }

    private static JsonObject extra(Req r, long personId) {
        JsonObject people = browse(r).getAsJsonObject("people");
        JsonObject e = people == null ? null : people.getAsJsonObject(String.valueOf(personId));
        return e == null ? new JsonObject() : e;
    }

    // /api/actor/lists?page=&gender=&region=
    private static Object actorList(Req r) {
        long gender = r.longParam("gender", -1);
        long region = r.longParam("region", -1);
        JsonArray found = new JsonArray();
        for (JsonObject p : Catalog.people(r.store())) {
            JsonObject e = extra(r, Json.num(p, "id", 0));
            if (gender > 0 && Json.num(e, "gender", 0) != gender) continue;
            if (region > 0 && Json.num(e, "region", 0) != region) continue;
            found.add(Json.obj("id", Json.num(p, "id", 0), "name", Json.str(p, "name", ""), "icon", Json.str(p, "avatar", "")));
        }
        JsonArray genders = new JsonArray();
        genders.add(Json.obj("id", -1, "name", "All", "is_all", 1));
        genders.add(Json.obj("id", 1, "name", "Actress", "is_all", 0));
        genders.add(Json.obj("id", 2, "name", "Actor", "is_all", 0));
        JsonArray regions = new JsonArray();
        regions.add(Json.obj("id", -1, "name", "All", "is_all", 1));
        for (JsonObject g : list(browse(r).getAsJsonArray("regions"))) {
            regions.add(Json.obj("id", Json.num(g, "id", 0), "name", Json.str(g, "name", ""), "is_all", 0));
        }
        JsonArray filter = new JsonArray();
        filter.add(Json.obj("key", "gender", "data", genders));
        filter.add(Json.obj("key", "region", "data", regions));
        return Json.ok(Json.obj("filter", filter, "data", page(found, r.intParam("page", 1), pageSize(r))));
    }

    // /api/index/moreList?page=&type=recent|hot|new&m_type=&tag_type_N= (recent: the user's watch
    // history, newest first, each with its recent_id)
    private static Object moreList(Req r) {
        String type = r.param("type", "new");
        JsonObject lists = Catalog.lists(r);
        JsonArray all = new JsonArray();
        if ("recent".equals(type)) {
            if (lists == null) return Server.Reply.unauthorized();
            JsonArray recent = lists.getAsJsonArray("recent");
            int mType = r.intParam("m_type", 0);
            for (int i = recent.size() - 1; i >= 0; i--) {
                JsonElement e = recent.get(i);
                long id = e.isJsonObject() ? Json.num(e.getAsJsonObject(), "id", -1) : e.getAsLong();
                JsonObject t = Catalog.title(r.store(), id);
                if (t == null || (mType > 0 && Json.num(t, "movie_type", 0) != mType)) continue;
                JsonObject c = card(t, lists);
                c.addProperty("recent_id", id);
                played(c, e);
                all.add(c);
            }
        } else {
            List<JsonObject> found = filtered(r, "m_type");
            found.sort(Comparator.comparingLong((JsonObject t) -> "hot".equals(type) ? Json.num(t, "hot", 0) : Catalog.addedTime(t)).reversed());
            all = cards(found, lists);
        }
        return Json.ok(Json.obj("list", page(all, r.intParam("page", 1), pageSize(r))));
    }

    // the player's watch-history beacon (RECENT host): POST userId, movieId, setIndex, movieType, resolution,
    // duration, curSec (seconds), action (1 started, 2 still playing, 3 paused, 4 stopped, 5 ended),
    // terminal, appId, timestamp and sign (MD5 of the other fields sorted, "k=v" joined by "&", then
    // "&secret=" and the secret; data/browse.json playing). It carries no token: userId names the user.
    // The title goes to the front of that user's recent list with its episode and position. The answer
    // has code 200 and, while it plays (1, 2), the interval in seconds of the next report.
    private static Object playing(Req r) {
        JsonObject conf = browse(r).getAsJsonObject("playing");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> p : new TreeMap<>(r.params()).entrySet()) {
            if (p.getKey().equals("sign")) continue;
            signed.append(signed.length() == 0 ? "" : "&").append(p.getKey()).append('=').append(p.getValue());
        }
        signed.append("&secret=").append(Json.str(conf, "secret", ""));
        if (!LoginApi.md5(signed.toString()).equals(r.param("sign", ""))) return Json.fail(403, "bad sign");
        if (!Json.str(conf, "app_id", "").equals(r.param("appId", ""))) return Json.fail(403, "unknown app");
        int action = r.intParam("action", 0);
        if (action < 1 || action > 5) return Json.fail(0, "unknown action");
        JsonObject user = r.store().user(r.longParam("userId", -1));
        if (user == null) return Json.fail(0, "no such user");
        long id = r.longParam("movieId", -1);
        if (Catalog.title(r.store(), id) == null) return Json.fail(0, "no such title");
        JsonObject entry = Json.obj("id", id, "set_index", r.intParam("setIndex", 1),
                "cur_sec", r.longParam("curSec", 0), "duration", r.longParam("duration", 0), "action", action,
                "time", System.currentTimeMillis() / 1000);
        toRecent(r.store(), user, entry);
        JsonObject out = Json.envelope(200, "ok", entry);
        out.addProperty("interval", action <= 2 ? Json.num(conf, "interval", 0) : 0);
        return out;
    }

    /** The entry (a title's id, episode and position) to the front of the user's recent list. */
    private static void toRecent(Store st, JsonObject user, JsonObject entry) {
        long id = Json.num(entry, "id", -1);
        synchronized (st) {
            JsonObject lists = Catalog.lists(st, user);
            JsonArray recent = lists.getAsJsonArray("recent");
            for (int i = recent.size() - 1; i >= 0; i--) {
                JsonElement e = recent.get(i);
                if ((e.isJsonObject() ? Json.num(e.getAsJsonObject(), "id", -1) : e.getAsLong()) == id) recent.remove(i);
            }
            recent.add(entry);
            st.save("user_movies");
        }
    }

    // the review variant's report: POST movie_id, set_index, progress (percent), cur_sec, type; to the recent list
    private static Object savePlayData(Req r) {
        JsonObject user = r.user();
        if (user == null) return Server.Reply.unauthorized();
        long id = r.longParam("movie_id", -1);
        int progress = r.intParam("progress", 0);
        if (Catalog.title(r.store(), id) == null) return Json.fail(0, "no such title");
        if (progress <= 0 || progress > 100) return Json.fail(0, "bad progress");
        long sec = r.longParam("cur_sec", 0);
        JsonObject entry = Json.obj("id", id, "set_index", r.intParam("set_index", 1), "cur_sec", sec,
                "duration", sec * 100 / progress, "type", r.intParam("type", 0), "time", System.currentTimeMillis() / 1000);
        toRecent(r.store(), user, entry);
        return Json.ok(entry);
    }

    // GET content_id, type (20 studio or collection, 30 actor): flips it in the user's collected list (read by their pages)
    private static Object addFavorite(Req r) {
        JsonObject lists = Catalog.lists(r);
        if (lists == null) return Server.Reply.unauthorized();
        long id = r.longParam("content_id", -1);
        boolean actor = "30".equals(r.param("type"));
        List<JsonObject> all = actor ? Catalog.people(r.store()) : new ArrayList<>(Catalog.collections(r.store()));
        if (!actor) all.addAll(list(browse(r).getAsJsonArray("studios")));
        if (byId(all, id) == null) return Json.fail(0, "not found");
        return Json.ok(Json.obj("is_collect", Catalog.toggle(r.store(), lists, "collect", id)));
    }

    /** A recent row's episode and position (the beacon's entry), its progress in percent. */
    private static void played(JsonObject c, JsonElement e) {
        if (!e.isJsonObject()) return;
        JsonObject p = e.getAsJsonObject();
        c.addProperty("set_index", Json.num(p, "set_index", 1));
        c.addProperty("cur_sec", Json.num(p, "cur_sec", 0));
        c.addProperty("progress", Catalog.progress(p));
    }

    // POST movie_ids=<ids, comma separated>&type=recent|subscribe (none: collected): takes them out of that list
    private static Object deleteList(Req r) {
        JsonObject lists = Catalog.lists(r);
        if (lists == null) return Server.Reply.unauthorized();
        Set<Long> ids = new HashSet<>();
        for (String s : r.param("movie_ids", "").split(",")) {
            try {
                if (!s.trim().isEmpty()) ids.add(Long.parseLong(s.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        if (ids.isEmpty()) return Json.fail(0, "nothing selected");
        String type = r.param("type", "");
        String[] names = type.equals("recent") ? new String[] {"recent"}
                : type.equals("subscribe") ? new String[] {"want", "follow_actor", "follow_studio"} : new String[] {"collect"};
        int removed = 0;
        synchronized (r.store()) {
            for (String name : names) {
                JsonArray a = lists.has(name) ? lists.getAsJsonArray(name) : new JsonArray();
                for (int i = a.size() - 1; i >= 0; i--) {
                    JsonElement e = a.get(i);
                    if (ids.contains(e.isJsonObject() ? Json.num(e.getAsJsonObject(), "id", -1) : e.getAsLong())) {
                        a.remove(i);
                        removed++;
                    }
                }
            }
            r.store().save("user_movies");
        }
        return Json.ok(Json.obj("deleted", removed));
    }

    // /api/RankController/getRecommend (most watched) and getRanked (best scored) ?type=&page=&tag_type_N=
    private static Object ranked(Req r, boolean byScore) {
        List<JsonObject> found = filtered(r, "type");
        found.sort(Comparator.comparingDouble((JsonObject t) -> byScore ? score(t) : Json.num(t, "hot", 0)).reversed());
        return Json.ok(Json.obj("filter_data", filterRows(r), "list", page(episodesOut(r, cards(found, Catalog.lists(r))), r.intParam("page", 1), pageSize(r))));
    }

    /** The rows' episode line (RecommentListAdapter: index, hidden at 0): a series' episodes out (as the cards' cur_set), none for a film or album. */
    private static JsonArray episodesOut(Req r, JsonArray rows) {
        for (JsonElement e : rows) {
            JsonObject c = e.getAsJsonObject();
            if (Json.num(c, "type", 1) != 1) c.addProperty("index", DetailApi.outSets(r.store(), Json.num(c, "id", 0), (int) Json.num(c, "max_set", 0)));
        }
        return rows;
    }

    private static double score(JsonObject t) {
        try {
            return Double.parseDouble(Json.str(t, "score", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // /api/RankController/getMovieByDay?type=&page=&day=MM-dd : what was added that day (this year)
    private static Object byDay(Req r) {
        String day = r.param("day", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : filtered(r, "type")) {
            String added = Json.str(t, "added", "");
            if (added.length() == 10 && added.startsWith(String.valueOf(LocalDate.now().getYear())) && added.endsWith("-" + day)) found.add(t);
        }
        return Json.ok(Json.obj("filter_data", filterRows(r), "list", page(episodesOut(r, cards(found, Catalog.lists(r))), r.intParam("page", 1), pageSize(r))));
    }

    // the movie groups (tabs), then one group's detail and its titles, paged
    private static Object groupList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject g : list(browse(r).getAsJsonArray("groups"))) {
            out.add(Json.obj("id", Json.num(g, "id", 0), "name", Json.str(g, "name", ""), "short_name", Json.str(g, "short_name", "")));
        }
        return Json.ok(out);
    }

    private static Object groupDetail(Req r) {
        JsonObject g = byId(list(browse(r).getAsJsonArray("groups")), r.longParam("id", -1));
        if (g == null) return Json.fail(0, "no such group");
        JsonObject lists = Catalog.lists(r);
        JsonArray all = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("items")) {
            JsonObject t = Catalog.title(r.store(), e.getAsLong());
            if (t == null) continue;
            JsonObject c = card(t, lists);
            c.addProperty("highlight_text", Json.str(g, "highlight", ""));
            all.add(c);
        }
        JsonObject detail = Json.obj("id", Json.num(g, "id", 0), "name", Json.str(g, "name", ""), "detail", Json.str(g, "detail", ""),
                "v_pos_clear", Json.str(g, "v_pos_clear", ""), "text_png", Json.str(g, "text_png", ""));
        return Json.ok(Json.obj("detail", detail, "movies", page(all, r.intParam("page", 1), pageSize(r))));
    }

    // /api/MovieTimeMachine/movieGalleryCat?key= : the tabs and the chosen tab's values (years, regions)
    private static Object timeCat(Req r) {
        JsonObject tm = browse(r).getAsJsonObject("time_machine");
        JsonArray tabs = tm.getAsJsonArray("tabs");
        String key = r.param("key", "");
        if (key.isEmpty()) {
            for (JsonObject t : list(tabs)) if (Json.num(t, "is_default", 0) == 1) key = Json.str(t, "key", "");
        }
        JsonArray values = tm.getAsJsonObject("lists").getAsJsonArray(key);
        return Json.ok(Json.obj("tabs", tabs, "list", values == null ? new JsonArray() : values));
    }

    // /api/MovieTimeMachine/movieGalleryList?key=year|actor&value=&page= : that year's titles, or the
    // people of that region
    private static Object timeList(Req r) {
        long value = r.longParam("value", -1);
        JsonArray all = new JsonArray();
        if ("actor".equals(r.param("key"))) {
            for (JsonObject p : Catalog.people(r.store())) {
                if (value > 0 && Json.num(extra(r, Json.num(p, "id", 0)), "region", 0) != value) continue;
                all.add(Json.obj("id", Json.num(p, "id", 0), "name", Json.str(p, "name", ""), "poster", Json.str(p, "avatar", "")));
            }
        } else {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : items(r)) if (value < 0 || Json.num(t, "year", 0) == value) found.add(t);
            all = cards(found, Catalog.lists(r));
        }
        return Json.ok(page(all, r.intParam("page", 1), pageSize(r)));
    }

    private static List<JsonObject> works(Req r, long id, boolean actor) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject studio = actor ? null : byId(list(browse(r).getAsJsonArray("studios")), id);
        for (JsonObject t : items(r)) {
            if (actor ? has(t, "actors", id) : studio != null && has(studio, "titles", Json.num(t, "id", -1))) out.add(t);
        }
        return out;
    }

    // /api/actor/getDetailV3?id= and /api/studios/getDetailV2?id=
    private static Object person(Req r, boolean actor) {
        long id = r.longParam("id", -1);
        JsonObject p = byId(actor ? Catalog.people(r.store()) : list(browse(r).getAsJsonArray("studios")), id);
        if (p == null) return Json.fail(0, "not found");
        JsonObject e = actor ? extra(r, id) : p;
        String img = actor ? Json.str(p, "avatar", "") : Json.str(p, "v_pos_clear", "");
        JsonObject out = Json.obj("id", id, "name", Json.str(p, "name", ""), "detail", Json.str(e, "detail", ""),
                "icon", img, "icon_clear", img, "v_pos_clear", img, "share_img", img,
                "share_url", "share/" + (actor ? "actor/" : "studio/") + id, "yugaopian", "", "type", actor ? 3 : 2);
        JsonObject lists = Catalog.lists(r);
        out.addProperty("is_subscribe", Catalog.has(lists, actor ? "follow_actor" : "follow_studio", id));
        out.addProperty("is_collect", Catalog.has(lists, "collect", id));
        // the content types of the works, with their counts
        List<JsonObject> works = works(r, id, actor);
        JsonArray types = new JsonArray();
        String[] names = {"", "Movies", "Series", "Animation", "Shorts"};
        for (int t = 1; t < names.length; t++) {
            int n = 0;
            for (JsonObject w : works) if (Json.num(w, "movie_type", 0) == t) n++;
            if (n > 0) types.add(Json.obj("id", t, "name", names[t], "count", n));
        }
        out.add("types", types);
        JsonArray rows = new JsonArray();
        JsonArray gallery = e.getAsJsonArray("gallery");
        if (actor && gallery != null) {
            rows.add(Json.obj("type", 10, "title", "Photos", "count", gallery.size(), "data", Json.page(gallery, 1, pageSize(r))));
        }
        out.add("list", rows);
        return Json.ok(out);
    }

    // /api/actor/getMoviesV2 and /api/studios/getMoviesV2 ?id=&type=&page=
    private static Object personMovies(Req r, boolean actor) {
        int type = r.intParam("type", -1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : works(r, r.longParam("id", -1), actor)) {
            if (type <= 0 || Json.num(t, "movie_type", 0) == type) found.add(t);
        }
        return Json.ok(page(cards(found, Catalog.lists(r)), r.intParam("page", 1), pageSize(r)));
    }

    // /api/actor/getGalleryV2?actor_id=&page=
    private static Object gallery(Req r) {
        JsonArray gallery = extra(r, r.longParam("actor_id", -1)).getAsJsonArray("gallery");
        if (gallery == null) return Json.fail(0, "not found");
        return Json.ok(page(gallery, r.intParam("page", 1), pageSize(r)));
    }

    // /api/MovieController/getCollectionV4?id= : the album and its titles
    private static Object collection(Req r) {
        long id = r.longParam("id", -1);
        JsonObject c = byId(Catalog.collections(r.store()), id);
        if (c == null) return Json.fail(0, "not found");
        JsonObject info = Json.obj("id", id, "name", Json.str(c, "name", ""), "detail", Json.str(c, "detail", ""),
                "v_pos", Json.str(c, "v_pos", ""), "share_img", Json.str(c, "v_pos", ""), "share_url", "share/collection/" + id,
                "score", Json.str(c, "score", ""), "tagsNames", Json.str(c, "tegs_text", ""), "type", 2, "yugaopian", "", "text_png", "");
        JsonArray data = new JsonArray();
        JsonArray ids = c.getAsJsonArray("items");
        if (ids != null) for (JsonElement e : ids) {
            JsonObject t = Catalog.title(r.store(), e.getAsLong());
            if (t != null) data.add(card(t, null));
        }
        JsonArray child = new JsonArray();
        child.add(Json.obj("title", Json.str(c, "name", ""), "data", data));
        return Json.ok(Json.obj("info", info, "child", child));
    }

    private static Object collectionForUser(Req r) {
        return Json.ok(Json.obj("is_collect", Catalog.has(Catalog.lists(r), "collect", r.longParam("id", -1))));
    }

    // POST type, movie_id (the actor or studio), subscribe_type 3 actor / 2 studio: follows or unfollows;
    // without subscribe_type movie_id is a series (the detail page's follow button): kept with the want-to-see titles
    private static Object subscribe(Req r) {
        JsonObject lists = Catalog.lists(r);
        if (lists == null) return Server.Reply.unauthorized();
        String type = r.param("subscribe_type", "");
        String name = type.isEmpty() ? "want" : "3".equals(type) ? "follow_actor" : "follow_studio";
        synchronized (r.store()) {
            if (!lists.has(name)) lists.add(name, new JsonArray());
        }
        return Json.ok(Json.obj("is_subscribe", Catalog.toggle(r.store(), lists, name, r.longParam("movie_id", -1))));
    }

    // the user's own lists by section (CollectFragment) and one section paged (CollectListFragment):
    // getFavoriteList (collected), getRecentList (watched), getSubscribeHome mode 1 (want to see) or
    // mode 0 (followed actors and studios); a section is kino, tiyatir, anime, short or toplam, each
    // with the movie_type its "more" page asks for

    private static final String[][] SECTIONS = {{"kino", "1"}, {"tiyatir", "2"}, {"anime", "3"}, {"short", "4"}, {"toplam", "toplam"}};

    private static boolean inSection(JsonObject t, String code) {
        if (Json.num(t, "is_toplam", 0) == 1) return code.equals("toplam");
        return String.valueOf(Json.num(t, "movie_type", 0)).equals(code);
    }

    /** The list's entries, newest first, as list rows (a follow row: the actor or studio). */
    private static List<JsonObject> mineRows(Req r, JsonObject lists, String name) {
        List<JsonObject> out = new ArrayList<>();
        if (name.equals("follow")) {
            for (String kind : new String[] {"follow_actor", "follow_studio"}) {
                boolean actor = kind.equals("follow_actor");
                List<JsonObject> all = actor ? Catalog.people(r.store()) : list(browse(r).getAsJsonArray("studios"));
                for (JsonObject p : all) {
                    long id = Json.num(p, "id", 0);
                    if (!Catalog.has(lists, kind, id)) continue;
                    String img = Json.str(p, actor ? "avatar" : "v_pos_clear", "");
                    out.add(Json.obj("id", id, "mid", String.valueOf(id), "movie_id", id, "name", Json.str(p, "name", ""),
                            "icon", img, "v_pos", img, "section", actor ? "actor" : "studio"));
                }
            }
            return out;
        }
        JsonArray a = lists.has(name) ? lists.getAsJsonArray(name) : new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) {
            JsonElement e = a.get(i);
            long id = e.isJsonObject() ? Json.num(e.getAsJsonObject(), "id", -1) : e.getAsLong();
            JsonObject t = Catalog.title(r.store(), id);
            if (t == null) continue;
            JsonObject c = card(t, lists);
            c.addProperty("mid", String.valueOf(id));
            c.addProperty("movie_id", id);
            c.addProperty("recent_id", id);
            if (name.equals("recent")) played(c, e);
            c.addProperty("banner", Json.str(t, "h_pos", Json.str(t, "v_pos", "")));
            for (String[] sec : SECTIONS) if (inSection(t, sec[1])) c.addProperty("section", sec[1]);
            out.add(c);
        }
        return out;
    }

    private static Object mine(Req r, String name) {
        JsonObject lists = Catalog.lists(r);
        if (lists == null) return Server.Reply.unauthorized();
        List<JsonObject> rows = mineRows(r, lists, name);
        JsonObject out = new JsonObject();
        String[][] sections = name.equals("follow") ? new String[][] {{"actor", "actor"}, {"studio", "studio"}} : SECTIONS;
        for (String[] sec : sections) {
            JsonArray a = new JsonArray();
            for (JsonObject row : rows) if (sec[1].equals(Json.str(row, "section", ""))) a.add(row);
            out.add(sec[0], Json.obj("type", sec[1], "list", a));
        }
        return Json.ok(out);
    }

    private static Object mineMore(Req r, String name) {
        JsonObject lists = Catalog.lists(r);
        if (lists == null) return Server.Reply.unauthorized();
        String code = r.param("movie_type", "");
        JsonArray a = new JsonArray();
        for (JsonObject row : mineRows(r, lists, name)) {
            if (code.isEmpty() || code.equals("0") || code.equals(Json.str(row, "section", ""))) a.add(row);
        }
        return Json.ok(page(a, r.intParam("page", 1), pageSize(r)));
    }

    private static Object reportList(Req r) {
        int type = r.intParam("type", 2);
        JsonArray out = new JsonArray();
        for (JsonObject o : list(browse(r).getAsJsonArray("reports"))) if (Json.num(o, "type", 0) == type) out.add(o);
        return Json.ok(out);
    }

    // a report is kept with who sent it, what about and the reason its report_id names (none for an unknown id)
    private static Object report(Req r) {
        Store st = r.store();
        synchronized (st) {
            JsonObject user = r.user();
            String reason = "";
            for (JsonObject o : list(browse(r).getAsJsonArray("reports"))) {
                if (String.valueOf(Json.num(o, "id", -1)).equals(r.param("report_id", ""))) reason = Json.str(o, "name", "");
            }
            st.arr("reports").add(Json.obj("user", user == null ? 0 : Json.num(user, "id", 0), "path", r.path(), "params", Json.tree(r.params()),
                    "reason", reason));
            st.save("reports");
        }
        return Json.ok(null);
    }
}

// Part of the backend stand-in (see Server): the title detail page. The detail of a title of
// the catalogue (data/catalog.json) with its episodes and qualities, the play address of an episode
// (the HLS media the download part serves, data/media.json), the VIP gate on episodes past a
// title's free ones and on VIP qualities (data/detail.json), comments and danmu the server stores (the
// title's danmu as comment rows, getDanmuV2, and the texts sent most often, getHotDanmu),
// the short-drama detail, watch-together rooms (create, then join by the six-digit number), and a title's
// soundtrack (data music by title id): each song's audio (/media/music/<id>.wav, silence of its length) and lyrics,
// the in-detail banner ad (cc_ad: the first of data detail_ads for the title's type) and the season tabs
// (related_season: the titles of the data seasons group that holds the title), and the play-error notice
// (data error_notices) whose button reports a failed source (kept in play_errors, as the TV's failed sources),
// the cast's subtitle help (data cc_help), the share posters of titles, albums, studios and actors, and the
// episodes sold one by one (data set_prices: bought with an order that stays unpaid until a test pays it).
// The detail carries where the user left the title (recent_play: the last history entry's episode and second).
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class DetailApi {
    private static final int COMMENTS_PAGE = 10;

    private DetailApi() {
    }

    static void register(Server s) {
        s.route("/api/MovieController/getDetailV5", DetailApi::detail);
        s.route("/api/MovieController/getDetailForMv", DetailApi::detail);
        s.route("/api/MovieController/getShortDetail", DetailApi::shortDetail);
        s.route("/api/MovieController/getUrlInfoV2", DetailApi::episodeInfo);
        s.route("/api/MovieController/getUrlV4", DetailApi::playUrl);
        s.route("/api/MovieController/getSubTitleList", DetailApi::subtitles);
        s.prefix("/subtitle/", DetailApi::subtitleFile);
        s.route("/api/MovieController/getDanmuList", DetailApi::danmuList);
        s.route("/api/MovieController/sendDanmu", DetailApi::sendDanmu);
        s.route("/api/MovieController/getDanmuV2", DetailApi::danmuPage);
        s.route("/api/MovieController/getHotDanmu", DetailApi::hotDanmu);
        s.route("/api/MovieController/getCommentsV3", DetailApi::comments);
        s.route("/api/MovieController/getChildComments", DetailApi::childComments);
        s.route("/api/MovieController/sendCommit", DetailApi::sendComment);
        s.route("/api/MovieController/deleteCommit", DetailApi::deleteComment);
        s.route("/api/MovieController/likeCommit", DetailApi::likeComment);
        s.route("/api/YiQiKan/createRoom", DetailApi::createRoom);
        s.route("/api/YiQiKan/checkRoom", DetailApi::checkRoom);
        s.route("/api/tv/list", DetailApi::tvList);
        s.route("/api/tv/getSourceList", DetailApi::tvSources);
        s.route("/api/MovieController/getLyric", DetailApi::lyric);
        s.route("/api/index/showErrorMessage", DetailApi::errorNotice);
        s.route("/api/index/reportPlayError", DetailApi::reportPlayError);
        s.route("/api/tv/reportsPlayErrors", DetailApi::reportTvError);
        s.route("/api/UserCenter/buyKisim", DetailApi::buyEpisode);
        s.route("/api/MovieController/projectionCCHelp", r -> Json.ok(data(r.store()).get("cc_help")));
        s.route("/api/MovieController/getMovieByQrPoster", DetailApi::qrPoster);
        s.prefix("/media/poster/", DetailApi::posterFile);
        s.prefix("/media/music/", DetailApi::musicFile);
    }

    private static JsonObject data(Store st) {
        return st.obj("detail");
    }

    /** Episodes 1..free_sets of a title are free; later ones need VIP. Titles not named there are free. */
    private static int freeSets(Store st, long id, int maxSet) {
        JsonObject free = data(st).getAsJsonObject("free_sets");
        return free != null && free.has(String.valueOf(id)) ? free.get(String.valueOf(id)).getAsInt() : maxSet;
    }

    /** Episodes 1..out_sets of a series still airing are out; titles not named there are complete. */
    static int outSets(Store st, long id, int maxSet) {
        JsonObject out = data(st).getAsJsonObject("out_sets");
        return out != null && out.has(String.valueOf(id)) ? out.get(String.valueOf(id)).getAsInt() : maxSet;
    }

    private static boolean vip(Req r) {
        JsonObject u = r.user();
        return u != null && AccountApi.isVip(r.server(), Json.num(u, "id", 0));
    }

    // /api/MovieController/getDetailV5?id=: code 0 for a title the catalogue does not hold
    private static Object detail(Req r) {
        Store st = r.store();
        long id = r.longParam("id", -1);
        JsonObject lists = Catalog.lists(r);
        synchronized (st) {
            JsonObject t = Catalog.title(st, id);
            if (t == null) return Json.fail(0, "no such title");
            int type = (int) Json.num(t, "movie_type", 1);
            int maxSet = (int) Math.max(1, Json.num(t, "max_set", 1));
            int free = freeSets(st, id, maxSet);
            JsonObject d = Catalog.item(t, lists);
            d.addProperty("type", type);
            d.addProperty("max_set", maxSet);
            int out = outSets(st, id, maxSet);
            d.addProperty("cur_set", out);
            d.addProperty("detail", Json.str(t, "detail", ""));
            d.addProperty("labels", "");
            d.addProperty("is_yugao", 0);
            d.addProperty("want_see_count", 0);
            d.addProperty("source_type", 1);
            d.addProperty("play_time", -1);
            d.addProperty("share_url", r.origin() + "/share/" + id);
            d.add("commit", Json.obj("enabled", true, "count", commentCount(st, id)));
            // the user's last history entry of the title (the player's reports): its episode (set_list's index) and second
            JsonElement played = Catalog.recent(lists, id);
            if (played != null && played.isJsonObject()) {
                JsonObject p = played.getAsJsonObject();
                d.add("recent_play", Json.obj("set_index", Json.num(p, "set_index", 1), "cur_sec", Json.num(p, "cur_sec", 0)));
            }
            JsonArray sets = new JsonArray();
            for (int i = 1; i <= out; i++) {
                sets.add(Json.obj("index", i, "yugao", 0, "vip_price", "0", "require_vip", i > free ? 1 : 0));
            }
            d.add("set_list", sets);
            d.add("url_info", urlInfo(st, id, 1, maxSet, userId(r)));
            JsonArray actors = new JsonArray();
            JsonArray ids = t.getAsJsonArray("actors");
            if (ids != null) {
                for (JsonElement a : ids) {
                    for (JsonObject p : Catalog.people(st)) {
                        if (Json.num(p, "id", -1) == a.getAsLong()) actors.add(p.deepCopy());
                    }
                }
            }
            d.add("actors", actors);
            JsonArray related = new JsonArray();
            for (JsonObject o : Catalog.ofType(st, type, x -> Json.num(x, "id", -1) != id)) {
                if (related.size() < 6) related.add(Catalog.watched(Catalog.item(st, o, lists), lists));
            }
            d.add("related", related);
            d.add("related_season", seasons(st, id));
            JsonObject ad = detailAd(st, type);
            if (ad != null) d.add("cc_ad", ad);
            d.add("music_list", musicList(r, id));
            d.add("video_ad", videoAds(r, id));
            return Json.ok(d);
        }
    }

    /** The seasons of the series a title is one season of (data seasons: groups of title ids, in order), as tabs. */
    private static JsonArray seasons(Store st, long id) {
        JsonArray out = new JsonArray();
        JsonArray groups = data(st).getAsJsonArray("seasons");
        for (JsonElement g : groups == null ? new JsonArray() : groups) {
            boolean holds = false;
            for (JsonElement e : g.getAsJsonArray()) holds |= Json.num(e.getAsJsonObject(), "id", -1) == id;
            if (!holds) continue;
            for (JsonElement e : g.getAsJsonArray()) {
                JsonObject t = Catalog.title(st, Json.num(e.getAsJsonObject(), "id", -1));
                if (t != null) out.add(Json.obj("id", t.get("id"), "type", Json.num(t, "movie_type", 1), "name", e.getAsJsonObject().get("name"), "path", ""));
            }
        }
        return out;
    }

    /** The banner ad of a detail page: the first of data detail_ads whose movie_types hold the title's type, or none. */
    private static JsonObject detailAd(Store st, int type) {
        JsonArray ads = data(st).getAsJsonArray("detail_ads");
        for (JsonElement e : ads == null ? new JsonArray() : ads) {
            JsonObject ad = e.getAsJsonObject();
            for (JsonElement t : ad.getAsJsonArray("movie_types")) {
                if (t.getAsInt() != type) continue;
                JsonObject out = ad.deepCopy();
                out.remove("movie_types");
                return out;
            }
        }
        return null;
    }

    /** The pre-roll ads of a title (data video_ad by title id), each playing its movie's first episode at 480p. */
    private static JsonArray videoAds(Req r, long id) {
        JsonArray out = new JsonArray();
        JsonObject ads = data(r.store()).getAsJsonObject("video_ad");
        if (ads == null || !ads.has(String.valueOf(id))) return out;
        for (JsonElement e : ads.getAsJsonArray(String.valueOf(id))) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            ad.addProperty("src", DownloadApi.playlistUrl(r, Json.num(ad, "movie_id", 0), 1, "480p"));
            out.add(ad);
        }
        return out;
    }

    /** The qualities of one episode; every one needs VIP on an episode past the free ones, which may be sold too. */
    private static JsonArray urlInfo(Store st, long id, int set, int maxSet, long uid) {
        boolean vipSet = set > freeSets(st, id, maxSet);
        JsonObject sold = vipSet ? setPrice(st, id) : null;
        JsonArray out = new JsonArray();
        long seconds = Json.num(data(st), "source_seconds", 60);
        for (JsonElement q : data(st).getAsJsonArray("qualities")) {
            JsonObject b = q.getAsJsonObject().deepCopy();
            if (vipSet) b.addProperty("require_vip", 1);
            b.addProperty("vip_price", Json.str(sold, "vip_price", "0"));
            b.addProperty("price", Json.str(sold, "price", "0"));
            b.addProperty("st", 0);
            b.addProperty("et", 0);
            b.addProperty("is_buy", sold != null && bought(st, uid, id, set));
            b.addProperty("source_duration", seconds);
            out.add(b);
        }
        return out;
    }

    // /api/MovieController/getUrlInfoV2?id=&set_id=: the qualities of the episode picked
    private static Object episodeInfo(Req r) {
        Store st = r.store();
        long id = r.longParam("id", -1);
        int set = r.intParam("set_id", 1);
        synchronized (st) {
            JsonObject t = Catalog.title(st, id);
            if (t == null) return Json.fail(0, "no such title");
            int maxSet = (int) Math.max(1, Json.num(t, "max_set", 1));
            if (set < 1 || set > maxSet) return Json.fail(0, "no such episode");
            return Json.ok(Json.obj("url_info", urlInfo(st, id, set, maxSet, userId(r)), "source_type", 1));
        }
    }

    // /api/MovieController/getShortDetail?id=: the short drama's episodes (set_list) and the user's marks
    private static Object shortDetail(Req r) {
        Object o = detail(r);
        if (!(o instanceof JsonObject) || ((JsonObject) o).get("code").getAsInt() != 1) return o;
        JsonObject d = ((JsonObject) o).getAsJsonObject("data");
        d.addProperty("collect_count", d.get("is_collect").getAsBoolean() ? 1 : 0);
        return o;
    }

    // /api/MovieController/getUrlV4?movie_id=&set_index=&quality=: the episode's playlist, behind the VIP gate
    private static Object playUrl(Req r) {
        Store st = r.store();
        long id = r.longParam("movie_id", -1);
        int set = r.intParam("set_index", 1);
        String quality = r.param("quality", "480p").toLowerCase(Locale.ROOT);
        if (r.user() == null) return Server.Reply.unauthorized();
        synchronized (st) {
            JsonObject t = Catalog.title(st, id);
            if (t == null) return Json.fail(0, "no such title");
            int maxSet = (int) Math.max(1, Json.num(t, "max_set", 1));
            if (set < 1 || set > maxSet) return Json.fail(0, "no such episode");
            boolean vipQuality = false;
            for (JsonElement q : data(st).getAsJsonArray("qualities")) {
                JsonObject b = q.getAsJsonObject();
                if (Json.str(b, "quality", "").equals(quality)) vipQuality = Json.num(b, "require_vip", 0) == 1;
            }
            if ((set > freeSets(st, id, maxSet) || vipQuality) && !vip(r) && !bought(st, userId(r), id, set)) return Json.fail(0, "VIP only");
            return Json.ok(Json.obj("url", DownloadApi.playlistUrl(r, id, set, quality), "quality", quality));
        }
    }

    /** The price of one episode past the free ones of a title that sells them (data set_prices), or null. */
    private static JsonObject setPrice(Store st, long id) {
        JsonObject prices = data(st).getAsJsonObject("set_prices");
        return prices == null ? null : prices.getAsJsonObject(String.valueOf(id));
    }

    /** The user paid an order for this episode (orders stay unpaid until a test pays them). */
    private static boolean bought(Store st, long uid, long id, int set) {
        for (JsonElement e : st.arr("pay_orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("kisim".equals(Json.str(o, "kind", "")) && Json.num(o, "user_id", -1) == uid && Json.num(o, "movie_id", -1) == id
                    && Json.num(o, "set_index", -1) == set && o.get("paid").getAsBoolean()) return true;
        }
        return false;
    }

    // POST /api/UserCenter/buyKisim {pay_type (1 WeChat, 2 Alipay), movie_id, set_index}: an unpaid order (AccountApi)
    // at the episode's price, a VIP's at its vip_price
    private static Object buyEpisode(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        Store st = r.store();
        long id = r.longParam("movie_id", -1);
        int set = r.intParam("set_index", 1);
        JsonObject sold;
        synchronized (st) {
            JsonObject t = Catalog.title(st, id);
            int maxSet = t == null ? 0 : (int) Math.max(1, Json.num(t, "max_set", 1));
            sold = t == null || set < 1 || set > maxSet || set <= freeSets(st, id, maxSet) ? null : setPrice(st, id);
            if (sold == null) return Json.fail(0, "this episode is not sold");
            if (bought(st, userId(r), id, set)) return Json.fail(0, "already bought");
        }
        return Json.ok(AccountApi.newPayOrder(r, u, "kisim", Json.str(sold, vip(r) ? "vip_price" : "price", "0"), r.intParam("pay_type", 1),
                Json.obj("movie_id", id, "set_index", set)));
    }

    // /api/MovieController/getSubTitleList?movie_id=&movie_index=: the episode's cue files (data subtitles), each at /subtitle/<id>
    private static Object subtitles(Req r) {
        long id = r.longParam("movie_id", -1);
        int set = r.intParam("movie_index", 1);
        JsonArray list = new JsonArray();
        synchronized (r.store()) {
            JsonArray all = data(r.store()).getAsJsonArray("subtitles");
            for (JsonElement e : all == null ? new JsonArray() : all) {
                JsonObject s = e.getAsJsonObject();
                if (Json.num(s, "mid", -1) != id || Json.num(s, "set_index", 1) != set) continue;
                JsonObject o = s.deepCopy();
                o.remove("text");
                o.addProperty("is_enc", 0);
                o.addProperty("url", "subtitle/" + Json.num(s, "id", 0));
                list.add(o);
            }
        }
        return Json.ok(Json.obj("list", list));
    }

    private static Object subtitleFile(Req r) {
        String id = r.path().substring("/subtitle/".length());
        synchronized (r.store()) {
            JsonArray all = data(r.store()).getAsJsonArray("subtitles");
            for (JsonElement e : all == null ? new JsonArray() : all) {
                JsonObject s = e.getAsJsonObject();
                if (String.valueOf(Json.num(s, "id", 0)).equals(id)) {
                    return Server.Reply.bytes("text/plain; charset=utf-8", Json.str(s, "text", "").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return Server.Reply.status(404, "text/plain", "no such subtitle: " + id);
    }

    // danmu: /api/MovieController/getDanmuList?movie_id=&set_index= and POST sendDanmu
    private static Object danmuList(Req r) {
        long id = r.longParam("movie_id", -1);
        int set = r.intParam("set_index", 1);
        JsonArray out = new JsonArray();
        synchronized (r.store()) {
            for (JsonElement e : data(r.store()).getAsJsonArray("danmu")) {
                JsonObject d = e.getAsJsonObject();
                if (Json.num(d, "mid", -1) == id && Json.num(d, "set_index", 1) == set) out.add(d.deepCopy());
            }
        }
        return Json.ok(out);
    }

    private static Object sendDanmu(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        String text = r.param("content", "").trim();
        if (text.isEmpty()) return Json.fail(0, "empty");
        Store st = r.store();
        synchronized (st) {
            JsonArray all = data(st).getAsJsonArray("danmu");
            JsonObject d = Json.obj("id", st.nextId(all), "mid", r.longParam("movie_id", -1), "set_index", r.intParam("set_index", 1),
                    "uid", Json.num(u, "id", 0), "cur_time", r.intParam("cur_time", 0), "content", text,
                    "time", String.valueOf(System.currentTimeMillis() / 1000));
            all.add(d);
            st.save("detail");
            return Json.ok(d);
        }
    }

    // /api/MovieController/getDanmuV2?movie_id=&page=: the title's danmu (every episode), newest first, as
    // comment rows: {current_page, last_page, data}
    private static Object danmuPage(Req r) {
        Store st = r.store();
        long id = r.longParam("movie_id", -1);
        int page = Math.max(1, r.intParam("page", 1));
        synchronized (st) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : data(st).getAsJsonArray("danmu")) {
                if (Json.num(e.getAsJsonObject(), "mid", -1) == id) mine.add(e.getAsJsonObject());
            }
            mine.sort((a, b) -> Long.compare(Json.num(b, "id", 0), Json.num(a, "id", 0)));
            JsonArray all = new JsonArray();
            for (JsonObject d : mine) {
                JsonObject u = st.user(Json.num(d, "uid", 0));
                all.add(Json.obj("id", d.get("id"), "mid", id, "uid", Json.num(d, "uid", 0), "name", Json.str(u, "name", ""),
                        "avatar", Json.str(u, "avatar", ""), "content", d.get("content"), "time", Json.str(d, "time", ""),
                        "zan", Json.num(d, "zan", 0), "is_like", d.has("liked_by") && d.getAsJsonArray("liked_by").contains(new com.google.gson.JsonPrimitive(userId(r))),
                        "replay_count", -1));
            }
            int last = Math.max(1, (all.size() + COMMENTS_PAGE - 1) / COMMENTS_PAGE);
            return Json.ok(Json.obj("current_page", page, "last_page", last, "data", Json.page(all, page, COMMENTS_PAGE)));
        }
    }

    // /api/MovieController/getHotDanmu: the texts sent most often as danmu (ties: the latest sent first), at most 8
    private static Object hotDanmu(Req r) {
        Store st = r.store();
        java.util.Map<String, long[]> seen = new java.util.HashMap<>();
        synchronized (st) {
            for (JsonElement e : data(st).getAsJsonArray("danmu")) {
                JsonObject d = e.getAsJsonObject();
                long[] c = seen.computeIfAbsent(Json.str(d, "content", "").trim(), k -> new long[2]);
                c[0]++;
                c[1] = Math.max(c[1], Json.num(d, "id", 0));
            }
        }
        seen.remove("");
        List<String> texts = new ArrayList<>(seen.keySet());
        texts.sort((a, b) -> seen.get(a)[0] != seen.get(b)[0] ? Long.compare(seen.get(b)[0], seen.get(a)[0])
                : Long.compare(seen.get(b)[1], seen.get(a)[1]));
        JsonArray out = new JsonArray();
        for (String t : texts.subList(0, Math.min(8, texts.size()))) out.add(t);
        return Json.ok(out);
    }

    // comments

    private static int commentCount(Store st, long movieId) {
        int n = 0;
        for (JsonElement e : data(st).getAsJsonArray("comments")) {
            if (Json.num(e.getAsJsonObject(), "mid", -1) == movieId) n++;
        }
        return n;
    }

    /** A stored comment as the app's CommentsBean reads it, with the reader's like and delete rights. */
    private static JsonObject bean(Store st, JsonObject c, long userId) {
        JsonObject b = c.deepCopy();
        JsonArray likedBy = b.getAsJsonArray("liked_by");
        b.remove("liked_by");
        b.remove("top");
        boolean liked = false;
        if (likedBy != null) for (JsonElement e : likedBy) if (e.getAsLong() == userId) liked = true;
        b.addProperty("is_like", liked);
        b.addProperty("isTest", userId != 0 && Json.num(c, "uid", -1) == userId);
        int replies = 0;
        for (JsonElement e : data(st).getAsJsonArray("comments")) {
            if (Json.num(e.getAsJsonObject(), "pid", 0) == Json.num(c, "id", -1)) replies++;
        }
        b.addProperty("replay_count", replies == 0 ? -1 : replies);
        return b;
    }

    private static long userId(Req r) {
        JsonObject u = r.user();
        return u == null ? 0 : Json.num(u, "id", 0);
    }

    // /api/MovieController/getCommentsV3?movie_id=&page=: {comments: {current_page, last_page, data}, top}
    private static Object comments(Req r) {
        Store st = r.store();
        long id = r.longParam("movie_id", -1);
        int page = Math.max(1, r.intParam("page", 1));
        long me = userId(r);
        synchronized (st) {
            List<JsonObject> top = new ArrayList<>();
            List<JsonObject> rest = new ArrayList<>();
            for (JsonElement e : data(st).getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (Json.num(c, "mid", -1) != id || Json.num(c, "pid", 0) != 0) continue;
                (Json.num(c, "top", 0) == 1 ? top : rest).add(c);
            }
            rest.sort((a, b) -> Long.compare(Json.num(b, "id", 0), Json.num(a, "id", 0)));
            JsonArray all = new JsonArray();
            for (JsonObject c : rest) all.add(bean(st, c, me));
            JsonArray tops = new JsonArray();
            for (JsonObject c : top) tops.add(bean(st, c, me));
            int last = Math.max(1, (all.size() + COMMENTS_PAGE - 1) / COMMENTS_PAGE);
            JsonObject pager = Json.obj("current_page", page, "last_page", last, "data", Json.page(all, page, COMMENTS_PAGE));
            return Json.ok(Json.obj("comments", pager, "top", page == 1 ? tops : new JsonArray()));
        }
    }

    // /api/MovieController/getChildComments?comment_id=&page=: {data: the replies of that page}
    private static Object childComments(Req r) {
        Store st = r.store();
        long pid = r.longParam("comment_id", -1);
        int page = Math.max(1, r.intParam("page", 1));
        long me = userId(r);
        synchronized (st) {
            JsonArray all = new JsonArray();
            for (JsonElement e : data(st).getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (Json.num(c, "pid", 0) == pid) all.add(bean(st, c, me));
            }
            return Json.ok(Json.obj("current_page", page, "data", Json.page(all, page, COMMENTS_PAGE)));
        }
    }

    // POST /api/MovieController/sendCommit: content with movie_id and set_index, or commit_id for a reply
    private static Object sendComment(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        String text = r.param("content", "").trim();
        if (text.isEmpty()) return Json.fail(0, "empty comment");
        Store st = r.store();
        synchronized (st) {
            JsonArray all = data(st).getAsJsonArray("comments");
            long pid = r.longParam("commit_id", 0);
            long mid = r.longParam("movie_id", -1);
            int set = r.intParam("set_index", 1);
            if (pid != 0) {
                JsonObject parent = st.findById(all, pid);
                if (parent == null) return Json.fail(0, "no such comment");
                mid = Json.num(parent, "mid", -1);
                set = (int) Json.num(parent, "set_index", 1);
            } else if (Catalog.title(st, mid) == null) {
                return Json.fail(0, "no such title");
            }
            JsonObject c = Json.obj("id", st.nextId(all), "mid", mid, "set_index", set, "uid", Json.num(u, "id", 0),
                    "name", Json.str(u, "name", ""), "avatar", Json.str(u, "avatar", ""), "content", text,
                    "time", String.valueOf(System.currentTimeMillis() / 1000),
                    "zan", 0, "pid", pid, "cur_time", r.intParam("cur_time", 0), "liked_by", new JsonArray());
            all.add(c);
            st.save("detail");
            return Json.ok(bean(st, c, Json.num(u, "id", 0)));
        }
    }

    // /api/MovieController/deleteCommit?commit_id=: only the writer's own comment (and its replies)
    private static Object deleteComment(Req r) {
        long me = userId(r);
        if (me == 0) return Server.Reply.unauthorized();
        Store st = r.store();
        long id = r.longParam("commit_id", -1);
        synchronized (st) {
            JsonArray all = data(st).getAsJsonArray("comments");
            JsonObject c = st.findById(all, id);
            if (c == null || Json.num(c, "uid", -1) != me) return Json.fail(0, "not your comment");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (Json.num(o, "id", -1) == id || Json.num(o, "pid", 0) == id) all.remove(i);
            }
            st.save("detail");
            return Json.ok(null);
        }
    }

    // /api/MovieController/likeCommit?commit_id=&type=: the reader's like turned on or off (type 2: a danmu row)
    private static Object likeComment(Req r) {
        long me = userId(r);
        if (me == 0) return Server.Reply.unauthorized();
        Store st = r.store();
        synchronized (st) {
            String list = r.intParam("type", 1) == 2 ? "danmu" : "comments";
            JsonObject c = st.findById(data(st).getAsJsonArray(list), r.longParam("commit_id", -1));
            if (c == null) return Json.fail(0, "no such comment");
            if (!c.has("liked_by")) c.add("liked_by", new JsonArray());
            JsonArray likedBy = c.getAsJsonArray("liked_by");
            boolean removed = false;
            for (int i = 0; i < likedBy.size(); i++) {
                if (likedBy.get(i).getAsLong() == me) {
                    likedBy.remove(i);
                    removed = true;
                    break;
                }
            }
            if (!removed) likedBy.add(me);
            c.addProperty("zan", Math.max(0, Json.num(c, "zan", 0) + (removed ? -1 : 1)));
            st.save("detail");
            return Json.ok(Json.obj("zan", c.get("zan"), "is_like", !removed));
        }
    }

    // watch together: /api/YiQiKan/createRoom?movie_id=&set_index=&quality= and /api/YiQiKan/checkRoom?num=

    private static Object createRoom(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        Store st = r.store();
        synchronized (st) {
            JsonObject t = Catalog.title(st, r.longParam("movie_id", -1));
            if (t == null) return Json.fail(0, "no such title");
            JsonArray rooms = data(st).getAsJsonArray("rooms");
            long roomId = st.nextId(rooms);
            String num = String.format(Locale.ROOT, "%06d", 100000 + roomId * 7919 % 900000);
            JsonObject room = Json.obj("id", roomId, "room_id", String.valueOf(roomId), "num", num,
                    "movie_id", Json.num(t, "id", 0), "movie_name", Json.str(t, "name", ""), "movie_type", Json.num(t, "movie_type", 1),
                    "set_index", r.intParam("set_index", 1), "quality", r.param("quality", "480p"),
                    "user_id", Json.num(u, "id", 0), "token", r.token());
            rooms.add(room);
            st.save("detail");
            return Json.ok(room);
        }
    }

    private static Object checkRoom(Req r) {
        if (r.user() == null) return Server.Reply.unauthorized();
        String num = r.param("num", "");
        synchronized (r.store()) {
            for (JsonElement e : data(r.store()).getAsJsonArray("rooms")) {
                if (Json.str(e.getAsJsonObject(), "num", "").equals(num) && !Json.str(e.getAsJsonObject(), "closed", "").equals("true")) return Json.ok(e.getAsJsonObject().deepCopy());
            }
        }
        return Json.fail(0, "no such room");
    }

    // the play-error notice: POST api/index/showErrorMessage {movie_id, set_index, quality}: the notice of data
    // error_notices for that title (and episode and quality where the notice names them), status 2 when none;
    // its button's url is where the app reports the failure (reportPlayError)

    private static Object errorNotice(Req r) {
        long id = r.longParam("movie_id", -1);
        int set = r.intParam("set_index", 1);
        String quality = r.param("quality", "");
        synchronized (r.store()) {
            JsonArray all = data(r.store()).getAsJsonArray("error_notices");
            for (JsonElement e : all == null ? new JsonArray() : all) {
                JsonObject n = e.getAsJsonObject();
                if (Json.num(n, "movie_id", -1) != id || (n.has("set_index") && Json.num(n, "set_index", 0) != set)
                        || (n.has("quality") && !Json.str(n, "quality", "").equalsIgnoreCase(quality))) continue;
                return Json.ok(Json.obj("enabled", true, "send_enabled", n.has("send_enabled") && n.get("send_enabled").getAsBoolean(),
                        "status", Json.num(n, "status", 1), "content", Json.str(n, "content", ""),
                        "button", Json.obj("text", Json.str(n, "button", ""), "url", r.origin() + "/api/index/reportPlayError")));
            }
        }
        return Json.ok(Json.obj("enabled", false, "send_enabled", false, "status", 2, "content", ""));
    }

    // POST /api/index/reportPlayError {movie_id, set_index, quality, extra}: kept in play_errors with the reporter
    private static Object reportPlayError(Req r) {
        Store st = r.store();
        synchronized (st) {
            if (Catalog.title(st, r.longParam("movie_id", -1)) == null) return Json.fail(0, "no such title");
            JsonArray all = data(st).getAsJsonArray("play_errors");
            JsonObject report = Json.obj("id", st.nextId(all), "movie_id", r.longParam("movie_id", -1), "set_index", r.intParam("set_index", 1),
                    "quality", r.param("quality", ""), "extra", r.param("extra", ""), "uid", userId(r));
            all.add(report);
            st.save("detail");
            return Json.ok(Json.obj("id", report.get("id")));
        }
    }

    // POST /api/tv/reportsPlayErrors {id: channel, item: the source (JSON)}: kept in play_errors with the reporter
    private static Object reportTvError(Req r) {
        Store st = r.store();
        synchronized (st) {
            if (st.findById(data(st).getAsJsonArray("tv"), r.longParam("id", -1)) == null) return Json.fail(0, "no such channel");
            JsonObject item;
            try {
                item = Json.parse(r.param("item", "")).getAsJsonObject();
            } catch (RuntimeException e) {
                return Json.fail(0, "no source");
            }
            JsonArray all = data(st).getAsJsonArray("play_errors");
            JsonObject report = Json.obj("id", st.nextId(all), "tv_id", r.longParam("id", -1), "item", item, "uid", userId(r));
            all.add(report);
            st.save("detail");
            return Json.ok(Json.obj("id", report.get("id")));
        }
    }

    // share poster: GET movie_id, set_index, page_type (movie, short, collection, studio, actor): {url} of
    // /media/poster/<page_type>/<id>_<set>.png, once that page exists
    private static Object qrPoster(Req r) {
        String type = r.param("page_type", "");
        long id = r.longParam("movie_id", -1);
        Store st = r.store();
        List<JsonObject> pages = type.equals("collection") ? Catalog.collections(st) : type.equals("actor") ? Catalog.people(st) : null;
        JsonArray studios = st.obj("browse").getAsJsonArray("studios");
        boolean found = type.equals("studio") ? studios != null && st.findById(studios, id) != null
                : pages != null ? pages.stream().anyMatch(p -> Json.num(p, "id", -1) == id) : Catalog.title(st, id) != null;
        if (!found) return Json.fail(0, "no such page");
        return Json.ok(Json.obj("url", r.origin() + "/media/poster/" + type + "/" + id + "_" + r.intParam("set_index", 1) + ".png"));
    }

    /** A poster (also a picture under /upload/ that no file holds): a PNG of one colour made from its name; an ad's is a wide banner. */
    static Object posterFile(Req r) throws java.io.IOException {
        boolean ad = r.path().startsWith("/upload/ad/");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(ad ? 160 : 90, ad ? 40 : 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = r.path().hashCode() & 0xffffff;
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return Server.Reply.bytes("image/png", out.toByteArray());
    }

    // live TV: /api/tv/list (the channels, one marked default) and /api/tv/getSourceList?id= (what a channel plays now):
    // a source "from" sinzar names a catalogue title's episode, which the app asks getUrlV4 for; another source is an
    // outside stream with its play_url ({http} is this server)

    private static JsonArray tvSources(Req r, JsonObject channel) {
        JsonArray out = new JsonArray();
        for (JsonElement e : channel.getAsJsonArray("sources")) {
            JsonObject src = e.getAsJsonObject();
            JsonObject o = Json.obj("mid", src.get("mid"), "set_index", src.get("set_index"), "seek_time", 0,
                    "play_url", Json.str(src, "play_url", "").replace("{http}", r.origin()),
                    "from", src.get("from"), "title", src.get("title"), "has_sub", src.get("has_sub"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject tvChannel(Req r, JsonObject c) {
        return Json.obj("id", c.get("id"), "label", c.get("label"), "require_vip", c.get("require_vip"),
                "is_default", c.get("is_default"), "source_list", tvSources(r, c));
    }

    private static Object tvList(Req r) {
        JsonArray list = new JsonArray();
        synchronized (r.store()) {
            for (JsonElement e : data(r.store()).getAsJsonArray("tv")) list.add(tvChannel(r, e.getAsJsonObject()));
        }
        return Json.ok(Json.obj("list", list));
    }

    private static Object tvSources(Req r) {
        long id = r.longParam("id", -1);
        synchronized (r.store()) {
            JsonObject c = r.store().findById(data(r.store()).getAsJsonArray("tv"), id);
            if (c == null) return Json.fail(0, "no such channel");
            return Json.ok(tvChannel(r, c));
        }
    }

    // soundtrack: the songs of a title in its detail (music_list), /api/MovieController/getLyric?id= and the audio

    private static JsonArray musicList(Req r, long id) {
        JsonArray out = new JsonArray();
        JsonObject music = data(r.store()).getAsJsonObject("music");
        if (music == null || !music.has(String.valueOf(id))) return out;
        for (JsonElement e : music.getAsJsonArray(String.valueOf(id))) {
            JsonObject m = e.getAsJsonObject();
            out.add(Json.obj("id", m.get("id"), "name", m.get("name"), "cover", m.get("cover"),
                    "src", r.origin() + "/media/music/" + Json.num(m, "id", 0) + ".wav"));
        }
        return out;
    }

    private static JsonObject song(Store st, long id) {
        JsonObject music = data(st).getAsJsonObject("music");
        if (music == null) return null;
        for (String title : music.keySet()) {
            JsonObject m = st.findById(music.getAsJsonArray(title), id);
            if (m != null) return m;
        }
        return null;
    }

    private static Object lyric(Req r) {
        synchronized (r.store()) {
            JsonObject m = song(r.store(), r.longParam("id", -1));
            if (m == null) return Json.fail(0, "no such song");
            return Json.ok(Json.obj("lyric", m.get("lyric").deepCopy(), "tlyric", m.get("tlyric").deepCopy()));
        }
    }

    /** A song's audio: a WAV file (8 kHz, 8-bit mono) of silence as long as the song's seconds. */
    private static Object musicFile(Req r) {
        String name = r.path().substring("/media/music/".length());
        JsonObject m = null;
        if (name.matches("\\d+\\.wav")) {
            synchronized (r.store()) {
                m = song(r.store(), Long.parseLong(name.substring(0, name.length() - 4)));
            }
        }
        if (m == null) return Server.Reply.status(404, "text/plain", "no such song: " + name);
        int n = 8000 * (int) Json.num(m, "seconds", 1);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return Server.Reply.bytes("audio/wav", b.array());
    }
}

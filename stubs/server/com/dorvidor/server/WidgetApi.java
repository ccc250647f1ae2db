// Part of the backend stand-in (see Server): the home-screen widgets, from the title catalogue
// (data/catalog.json). Six titles by rank (/api/Widget/getSixMovies, KinoAppWidgetWorker: hot = most watched
// first, new = latest added first; movie_type 0 = every type), the trailers (/api/Widget/getTrailer: titles
// with a trailer, latest added first) and actors (/api/Widget/getActors: those in the most titles first) of
// TaxwikAppWidgetWorker, and the banner's latest movie (/api/index/getLatestMovieForWidget, BannerAppWidgetWorker:
// the title and link data/widgets.json names).
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class WidgetApi {
    private WidgetApi() {
    }

    static void register(Server s) {
        s.route("/api/Widget/getSixMovies", WidgetApi::sixMovies);
        s.route("/api/Widget/getTrailer", WidgetApi::trailers);
        s.route("/api/Widget/getActors", WidgetApi::actors);
        s.route("/api/index/getLatestMovieForWidget", WidgetApi::latest);
    }

    private static JsonObject card(JsonObject t) {
        return Json.obj("id", t.get("id"), "name", t.get("name"), "v_pos", t.get("v_pos"), "type", t.get("type"));
    }

    // GET rank_type=hot|new, movie_type (0: all)
    private static Object sixMovies(Req r) {
        boolean latest = "new".equals(r.param("rank_type", "hot"));
        JsonArray out = new JsonArray();
        synchronized (r.store()) {
            List<JsonObject> titles = Catalog.ofType(r.store(), r.intParam("movie_type", 0), null);
            if (latest) titles.sort(Comparator.comparing((JsonObject t) -> Json.str(t, "added", "")).reversed());
            for (int i = 0; i < titles.size() && i < 6; i++) out.add(card(titles.get(i)));
        }
        return Json.ok(out);
    }

    // GET limit
    private static Object trailers(Req r) {
        JsonArray out = new JsonArray();
        synchronized (r.store()) {
            List<JsonObject> titles = Catalog.ofType(r.store(), 0, t -> !Json.str(t, "yugaopian", "").isEmpty());
            titles.sort(Comparator.comparing((JsonObject t) -> Json.str(t, "added", "")).reversed());
            for (int i = 0; i < titles.size() && i < r.intParam("limit", 4); i++) out.add(card(titles.get(i)));
        }
        return Json.ok(out);
    }

    // GET limit
    private static Object actors(Req r) {
        JsonArray out = new JsonArray();
        synchronized (r.store()) {
            Map<Long, Integer> roles = new HashMap<>();
            for (JsonObject t : Catalog.titles(r.store())) {
                JsonArray actors = t.getAsJsonArray("actors");
                if (actors != null) for (JsonElement a : actors) roles.merge(a.getAsLong(), 1, Integer::sum);
            }
            List<JsonObject> people = new ArrayList<>(Catalog.people(r.store()));
            people.sort(Comparator.comparingInt((JsonObject p) -> -roles.getOrDefault(Json.num(p, "id", -1), 0)));
            for (int i = 0; i < people.size() && i < r.intParam("limit", 4); i++) {
                JsonObject p = people.get(i);
                out.add(Json.obj("id", p.get("id"), "name", p.get("name"), "icon", p.get("avatar")));
            }
        }
        return Json.ok(out);
    }

    private static Object latest(Req r) {
        synchronized (r.store()) {
            JsonElement b = r.store().obj("widgets").get("banner");
            if (b == null || b.isJsonNull()) return Json.ok(Json.obj("new_movie", null));
            JsonObject banner = b.getAsJsonObject();
            JsonObject t = Catalog.title(r.store(), Json.num(banner, "movie_id", -1));
            if (t == null) return Json.ok(Json.obj("new_movie", null));
            return Json.ok(Json.obj("new_movie", Json.obj("id", t.get("id"), "name", t.get("name"), "h_pos", t.get("h_pos"),
                    "open_type", banner.get("open_type"), "url", banner.get("url"), "params", banner.get("params"))));
        }
    }
}

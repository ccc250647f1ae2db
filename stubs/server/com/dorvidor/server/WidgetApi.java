// Part of the backend stand-in (see Server): the home-screen widgets (part M). Six movies by rank
// (/api/Widget/getSixMovies, KinoAppWidgetWorker: hot = most watched first, new = newest first, movie_type 0
// = every type), the trailers (/api/Widget/getTrailer, newest first) and actors (/api/Widget/getActors, most
// followed first) of TaxwikAppWidgetWorker, and the banner's latest movie (/api/index/getLatestMovieForWidget,
// BannerAppWidgetWorker). Data in data/l_widgets.json.
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class WidgetApi {
    private WidgetApi() {
    }

    static void register(Server s) {
        s.route("/api/Widget/getSixMovies", WidgetApi::sixMovies);
        s.route("/api/Widget/getTrailer", r -> Json.ok(sorted(r, "trailers", "published", false, r.intParam("limit", 4))));
        s.route("/api/Widget/getActors", r -> Json.ok(sorted(r, "actors", "fans", true, r.intParam("limit", 4))));
        s.route("/api/index/getLatestMovieForWidget", WidgetApi::latest);
    }

    private static List<JsonObject> list(Req r, String name) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (r.store()) {
            for (JsonElement e : r.store().obj("l_widgets").getAsJsonArray(name)) out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    /** The list ordered by a field, largest or latest first, cut to limit. */
    private static JsonArray sorted(Req r, String name, String field, boolean numeric, int limit) {
        List<JsonObject> items = list(r, name);
        Comparator<JsonObject> by = numeric
                ? Comparator.comparingLong(o -> Json.num(o, field, 0))
                : Comparator.comparing(o -> Json.str(o, field, ""));
        items.sort(by.reversed());
        JsonArray out = new JsonArray();
        for (int i = 0; i < items.size() && i < limit; i++) out.add(items.get(i));
        return out;
    }

    // GET rank_type=hot|new, movie_type (0: all)
    private static Object sixMovies(Req r) {
        String rank = r.param("rank_type", "hot");
        int type = r.intParam("movie_type", 0);
        List<JsonObject> items = list(r, "movies");
        items.removeIf(o -> type != 0 && Json.num(o, "movie_type", 0) != type);
        Comparator<JsonObject> by = "new".equals(rank)
                ? Comparator.comparing(o -> Json.str(o, "created", ""))
                : Comparator.comparingLong(o -> Json.num(o, "hot", 0));
        items.sort(by.reversed());
        JsonArray out = new JsonArray();
        for (int i = 0; i < items.size() && i < 6; i++) out.add(items.get(i));
        return Json.ok(out);
    }

    private static Object latest(Req r) {
        JsonObject banner;
        synchronized (r.store()) {
            JsonElement b = r.store().obj("l_widgets").get("banner");
            banner = b == null || b.isJsonNull() ? null : b.getAsJsonObject().deepCopy();
        }
        return Json.ok(Json.obj("new_movie", banner));
    }
}

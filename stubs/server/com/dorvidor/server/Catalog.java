// Part of the backend stand-in (see Server): the title catalogue (data/catalog.json: titles,
// collections, people) and each signed-in user's own lists (data/user_movies.json: collected,
// want-to-see, liked and recently watched ids), read by the home, search and list endpoints.
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public final class Catalog {
    private Catalog() {
    }

    public static List<JsonObject> titles(Store st) {
        return list(st.obj("catalog").getAsJsonArray("titles"));
    }

    public static List<JsonObject> collections(Store st) {
        return list(st.obj("catalog").getAsJsonArray("collections"));
    }

    public static List<JsonObject> people(Store st) {
        return list(st.obj("catalog").getAsJsonArray("people"));
    }

    /** A title or collection by id, or null. */
    public static JsonObject title(Store st, long id) {
        for (JsonObject t : titles(st)) if (Json.num(t, "id", -1) == id) return t;
        for (JsonObject t : collections(st)) if (Json.num(t, "id", -1) == id) return t;
        return null;
    }

    /** Titles of a home tab (movie_type 0: every type), the most watched first. */
    public static List<JsonObject> ofType(Store st, int movieType, Predicate<JsonObject> also) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : titles(st)) {
            if ((movieType == 0 || Json.num(t, "movie_type", 0) == movieType) && (also == null || also.test(t))) out.add(t);
        }
        out.sort(Comparator.comparingLong((JsonObject t) -> -Json.num(t, "hot", 0)));
        return out;
    }

    public static boolean hasTag(JsonObject t, String tag) {
        JsonArray tags = t.getAsJsonArray("tags");
        if (tags == null) return false;
        for (JsonElement e : tags) if (e.getAsString().equalsIgnoreCase(tag)) return true;
        return false;
    }

    /** Whether the name holds the text, without case. */
    public static boolean nameHas(JsonObject t, String text) {
        return Json.str(t, "name", "").toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }

    /** The day it was added (field "added", yyyy-MM-dd) in epoch seconds. */
    public static long addedTime(JsonObject t) {
        try {
            return LocalDate.parse(Json.str(t, "added", "1970-01-01")).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A title as the app's list rows read it (HomeBean.Data, SearchBean): without the catalogue-only fields, with the user's marks. */
    public static JsonObject item(JsonObject t, JsonObject lists) {
        JsonObject o = t.deepCopy();
        o.remove("tags");
        o.remove("actors");
        o.remove("items");
        o.remove("hot");
        o.remove("added");
        o.addProperty("cat_infos", Json.str(t, "tegs_text", ""));
        long id = Json.num(t, "id", 0);
        o.addProperty("is_collect", has(lists, "collect", id));
        o.addProperty("is_subscribe", has(lists, "want", id));
        o.addProperty("is_zen", has(lists, "zen", id));
        return o;
    }

    /**
     * The card with its episodes out as the series cards and the quick-info sheet read them (cur_set of max_set,
     * HHeaderAdapter), as the detail's answer gives them ({@link DetailApi#outSets}).
     */
    public static JsonObject item(Store st, JsonObject t, JsonObject lists) {
        JsonObject o = item(t, lists);
        o.addProperty("cur_set", DetailApi.outSets(st, Json.num(t, "id", 0), (int) Json.num(t, "max_set", 0)));
        return o;
    }

    // the user's lists

    /** The lists of the request's user ({collect, want, zen, recent}), or null when no one is signed in. */
    public static JsonObject lists(Req r) {
        return lists(r.store(), r.user());
    }

    /** The lists of this user, or null for none. */
    public static JsonObject lists(Store st, JsonObject user) {
        if (user == null) return null;
        synchronized (st) {
            JsonObject all = st.obj("user_movies");
            String key = String.valueOf(Json.num(user, "id", 0));
            JsonObject mine = all.getAsJsonObject(key);
            if (mine == null) {
                mine = new JsonObject();
                all.add(key, mine);
            }
            for (String name : new String[]{"collect", "want", "zen", "recent"}) {
                if (!mine.has(name)) mine.add(name, new JsonArray());
            }
            return mine;
        }
    }

    public static boolean has(JsonObject lists, String name, long id) {
        if (lists == null || !lists.has(name)) return false;
        for (JsonElement e : lists.getAsJsonArray(name)) {
            long v = e.isJsonObject() ? Json.num(e.getAsJsonObject(), "id", -1) : e.getAsLong();
            if (v == id) return true;
        }
        return false;
    }

    /**
     * The card with the user's watched part of its title as the cards read it ("progress", HHeaderAdapter): its recent
     * entry's {@link #progress}, "-1" when not watched.
     */
    public static JsonObject watched(JsonObject card, JsonObject lists) {
        JsonElement e = recent(lists, Json.num(card, "id", 0));
        card.addProperty("progress", e == null ? "-1" : progress(e.isJsonObject() ? e.getAsJsonObject() : new JsonObject()));
        return card;
    }

    /** The title's entry in the user's recent list (an entry, or a bare id), or null when the title is not in it. */
    public static JsonElement recent(JsonObject lists, long id) {
        if (lists != null && lists.has("recent")) for (JsonElement e : lists.getAsJsonArray("recent")) {
            if ((e.isJsonObject() ? Json.num(e.getAsJsonObject(), "id", -1) : e.getAsLong()) == id) return e;
        }
        return null;
    }

    /** A recent entry's watched part in percent: its cur_sec of its duration, "0" without a duration. */
    public static String progress(JsonObject entry) {
        long duration = Json.num(entry, "duration", 0);
        return String.valueOf(duration > 0 ? Math.min(100, Json.num(entry, "cur_sec", 0) * 100 / duration) : 0);
    }

    /** Adds the id to the list or takes it out; true when it is in the list afterwards. */
    public static boolean toggle(Store st, JsonObject lists, String name, long id) {
        synchronized (st) {
            JsonArray a = lists.getAsJsonArray(name);
            for (int i = 0; i < a.size(); i++) {
                if (a.get(i).getAsLong() == id) {
                    a.remove(i);
                    st.save("user_movies");
                    return false;
                }
            }
            a.add(id);
            st.save("user_movies");
            return true;
        }
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }
}

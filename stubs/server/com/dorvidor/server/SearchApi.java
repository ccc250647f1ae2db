// Part of the backend stand-in (see Server): search (SearchFragment). The search home (menu
// shortcuts and cards of the most watched titles), suggestions while typing, and the results with
// their filter tabs, each computed from the catalogue and the request.
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class SearchApi {
    /** Result rows per page. */
    static final int PAGE_SIZE = 6;
    /** Filter tabs: value -1 all, a movie_type, or 9 people. */
    private static final Object[][] TABS = {{-1, "all"}, {1, "kino"}, {2, "tiyatir"}, {3, "anime"}, {4, "duanju"}, {9, "actor"}};

    private SearchApi() {
    }

    static void register(Server s) {
        s.route("/api/index/searchInfoV2", SearchApi::info);
        s.route("/api/index/searchTextRecommendV2", SearchApi::suggest);
        s.route("/api/index/searchV2", SearchApi::search);
    }

    // GET: {actions: menu shortcuts, cards: [{id, name, list: the card's titles}]}
    private static Object info(Req r) {
        JsonObject conf = r.store().obj("home").getAsJsonObject("search");
        JsonArray cards = new JsonArray();
        for (JsonElement e : conf.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject t : Catalog.ofType(r.store(), (int) Json.num(c, "movie_type", 0), null)) {
                if (list.size() == 10) break;
                list.add(Json.obj("id", t.get("id"), "name", t.get("name"), "is_toplam", Json.num(t, "is_toplam", 0), "type", t.get("type")));
            }
            cards.add(Json.obj("id", c.get("id"), "name", c.get("name"), "list", list));
        }
        return Json.ok(Json.obj("actions", conf.get("actions"), "hot", conf.get("hot"), "cards", cards));
    }

    // POST text: [{id, name}] of the titles and people whose name holds the text (at most 10)
    private static Object suggest(Req r) {
        String text = r.param("text", "").trim();
        JsonArray out = new JsonArray();
        if (text.isEmpty()) return Json.ok(out);
        for (JsonObject t : Catalog.ofType(r.store(), 0, x -> Catalog.nameHas(x, text))) {
            if (out.size() < 10) out.add(Json.obj("id", t.get("id"), "name", t.get("name")));
        }
        for (JsonObject p : Catalog.people(r.store())) {
            if (out.size() < 10 && Catalog.nameHas(p, text)) out.add(Json.obj("id", p.get("id"), "name", p.get("name")));
        }
        return Json.ok(out);
    }

    // POST text, type (tab value; -1 all) ?list_page=N: {data: {data: rows}, filter: {data: [{text, value}]}}
    private static Object search(Req r) {
        String text = r.param("text", "").trim();
        int tab = r.intParam("type", -1);
        int page = Math.max(1, r.intParam("list_page", 1));
        JsonArray all = new JsonArray();
        if (!text.isEmpty()) {
            JsonObject lists = Catalog.lists(r);
            if (tab != 9) {
                List<JsonObject> titles = Catalog.ofType(r.store(), tab == -1 ? 0 : tab,
                        t -> Catalog.nameHas(t, text) || Catalog.hasTag(t, text));
                for (JsonObject t : titles) all.add(Catalog.item(t, lists));
                if (tab == -1) {
                    for (JsonObject c : Catalog.collections(r.store())) if (Catalog.nameHas(c, text)) all.add(Catalog.item(c, lists));
                }
            }
            if (tab == -1 || tab == 9) {
                for (JsonObject p : Catalog.people(r.store())) {
                    if (Catalog.nameHas(p, text)) {
                        all.add(Json.obj("id", p.get("id"), "name", p.get("name"), "v_pos", p.get("avatar"), "data_type", 9,
                                "type", 0, "is_toplam", 0, "score", "", "detail", "", "cat_infos", ""));
                    }
                }
            }
        }
        JsonArray tabs = new JsonArray();
        for (Object[] t : TABS) tabs.add(Json.obj("value", t[0], "text", t[1]));
        JsonObject data = Json.obj("current_page", page, "total", all.size(), "data", Json.page(all, page, PAGE_SIZE));
        return Json.ok(Json.obj("data", data, "filter", Json.obj("data", tabs)));
    }
}

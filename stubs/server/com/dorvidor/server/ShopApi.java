// Part of the backend stand-in (see Server): the shop. Products with their specs
// (data/products.json), prices computed from spec and count, the user's address book and the region
// tree (data/cities.json), shop orders: made unpaid (paid only through the order check after a test
// marks the payment, AccountApi.markPaid), then waiting for shipment; a test ships them (ship) with
// tracking events; the user confirms receipt, cancels, asks a refund, deletes done orders.
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Locale;

public final class ShopApi {
    private ShopApi() {
    }

    /** Order states as the app shows them: 0 unpaid, 1 waiting for shipment, 2 shipped, 3 done, 5 refunded. */
    static final int UNPAID = 0, PAID = 1, SHIPPED = 2, DONE = 3, REFUNDED = 5;

    static void register(Server s) {
        s.route("/api/ShoppingController/getProductList", ShopApi::products);
        s.route("/api/ShoppingController/getDetail", ShopApi::detail);
        s.route("/api/ShoppingController/calcPrice", ShopApi::calcPrice);
        s.route("/api/ShoppingUserController/preOrder", ShopApi::preOrder);
        s.route("/api/ShoppingUserController/addressList", ShopApi::addressList);
        s.route("/api/ShoppingUserController/getAddress", ShopApi::getAddress);
        s.route("/api/ShoppingUserController/getDefaultAddr", ShopApi::defaultAddress);
        s.route("/api/ShoppingUserController/saveAddress", ShopApi::saveAddress);
        s.route("/api/ShoppingUserController/deleteAddress", ShopApi::deleteAddress);
        s.route("/api/ShoppingUserController/getCityList", r -> Json.ok(r.store().arr("cities")));
        s.route("/api/ShoppingUserController/makeOrder", ShopApi::makeOrder);
        s.route("/api/ShoppingUserController/payOrder", ShopApi::payOrder);
        s.route("/api/ShoppingUserController/orderList", ShopApi::orderList);
        s.route("/api/ShoppingUserController/getTabCount", ShopApi::tabCount);
        s.route("/api/ShoppingUserController/cancelOrder", ShopApi::cancelOrder);
        s.route("/api/ShoppingUserController/updateToEnd", ShopApi::confirmReceipt);
        s.route("/api/ShoppingUserController/piliangDelete", ShopApi::deleteOrders);
        s.route("/api/ShoppingUserController/kuaidiInfo", ShopApi::tracking);
    }

    // ---- what tests set (the app never sees these) ----

    /** The shop ships a paid order: company, number and a first tracking event (kuaidi100 status 1, picked up). */
    public static void ship(Server s, long orderId, String company, String number) {
        Store st = s.store();
        synchronized (st) {
            JsonObject o = st.findById(st.arr("shop_orders"), orderId);
            if (o == null || Json.num(o, "status", -1) != PAID) throw new IllegalStateException("order not waiting for shipment");
            o.addProperty("status", SHIPPED);
            o.addProperty("com_name", company);
            o.addProperty("nu", number);
            JsonArray events = new JsonArray();
            String now = AccountApi.date(System.currentTimeMillis());
            events.add(Json.obj("statusCode", 1, "context", company + " " + number, "ftime", now, "time", now));
            o.add("events", events);
            st.save("shop_orders");
        }
    }

    // ---- products ----

    private static JsonObject product(Store st, long id) {
        return st.findById(st.arr("products"), id);
    }

    private static JsonObject guige(JsonObject product, long guigeId) {
        JsonArray list = product.getAsJsonArray("guige_list");
        for (JsonElement e : list) {
            if (Json.num(e.getAsJsonObject(), "id", -1) == guigeId) return e.getAsJsonObject();
        }
        return list.size() > 0 ? list.get(0).getAsJsonObject() : null;
    }

    private static Object products(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.store().arr("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject g = guige(p, -1);
            list.add(Json.obj("id", Json.num(p, "id", 0), "ui_type", Json.num(p, "ui_type", 0),
                    "cover", Json.str(p, "cover", ""), "thumb_clear", Json.str(p, "thumb_clear", ""),
                    "desc", Json.str(p, "desc", ""), "name", Json.str(p, "name", ""),
                    "price", g == null ? "" : Json.str(g, "price", "")));
        }
        return Json.ok(Json.obj("bg_color", "#121212", "data", Json.page(list, r.intParam("page", 1), 10)));
    }

    private static Object detail(Req r) {
        JsonObject p = product(r.store(), r.longParam("id", -1));
        if (p == null) return Json.fail(0, "no such product");
        JsonObject data = p.deepCopy();
        JsonObject g = guige(p, -1);
        data.addProperty("selected_guige_id", g == null ? 0 : Json.num(g, "id", 0));
        return Json.ok(data);
    }

    /** price × count + freight, as money strings. */
    static String[] total(JsonObject product, JsonObject g, int count) {
        BigDecimal price = new BigDecimal(Json.str(g, "price", "0"));
        BigDecimal freight = new BigDecimal(Json.str(product, "freight", "0"));
        BigDecimal total = price.multiply(BigDecimal.valueOf(count)).add(freight);
        return new String[]{total.setScale(2).toPlainString(), freight.setScale(2).toPlainString()};
    }

    private static Object calcPrice(Req r) {
        JsonObject p = product(r.store(), r.longParam("product_id", -1));
        if (p == null) return Json.fail(0, "no such product");
        JsonObject g = guige(p, r.longParam("guige_id", -1));
        int count = r.intParam("count", 1);
        if (g == null || count < 1) return Json.fail(0, "wrong spec or count");
        String[] t = total(p, g, count);
        return Json.ok(Json.obj("total_amount", t[0], "freight", t[1], "count", count));
    }

    private static Object preOrder(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        JsonObject p = product(r.store(), r.longParam("product_id", -1));
        if (p == null) return Json.fail(0, "no such product");
        JsonObject g = guige(p, r.longParam("guige_id", -1));
        JsonObject address = defaultOf(r.store(), Json.num(u, "id", 0));
        return Json.ok(Json.obj(
                "service_and_pack", r.origin() + "/static/html/wap/4_payment_" + ("zh".equals(r.lang()) ? "zh" : "ug") + ".html",
                "address", address == null ? null : addressData(address),
                "guige", g,
                // a product without specs (no guige above) is priced by itself
                "product", Json.obj("price", Json.str(g, "price", Json.str(p, "price", "")), "original_price", Json.str(g, "original_price", ""),
                        "freight", Json.str(p, "freight", "0"), "name", Json.str(p, "name", ""),
                        "thumb_clear", Json.str(p, "thumb_clear", ""), "ensure", Json.str(p, "ensure", ""),
                        "guige", Json.str(g, "name", ""))));
    }

    // ---- addresses ----

    private static JsonArray addressesOf(Store st, long userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.arr("addresses")) {
            if (Json.num(e.getAsJsonObject(), "user_id", -1) == userId) out.add(e);
        }
        return out;
    }

    private static JsonObject defaultOf(Store st, long userId) {
        JsonArray mine = addressesOf(st, userId);
        for (JsonElement e : mine) {
            if (Json.num(e.getAsJsonObject(), "is_default", 0) == 1) return e.getAsJsonObject();
        }
        return mine.size() > 0 ? mine.get(0).getAsJsonObject() : null;
    }

    private static JsonObject addressData(JsonObject a) {
        JsonObject d = a.deepCopy();
        d.remove("user_id");
        d.addProperty("address_id", Json.num(a, "id", 0));
        return d;
    }

    private static JsonObject ownAddress(Req r, JsonObject u) {
        JsonObject a = r.store().findById(r.store().arr("addresses"), r.longParam("id", -1));
        return a != null && Json.num(a, "user_id", -1) == Json.num(u, "id", -2) ? a : null;
    }

    private static Object addressList(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        JsonArray list = new JsonArray();
        for (JsonElement e : addressesOf(r.store(), Json.num(u, "id", 0))) list.add(addressData(e.getAsJsonObject()));
        return Json.ok(Json.obj("data", Json.page(list, r.intParam("page", 1), 20)));
    }

    private static Object getAddress(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        JsonObject a = ownAddress(r, u);
        return a == null ? Json.fail(0, "no such address") : Json.ok(addressData(a));
    }

    private static Object defaultAddress(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        JsonObject a = defaultOf(r.store(), Json.num(u, "id", 0));
        return Json.ok(Json.obj("address", a == null ? null : addressData(a)));
    }

    /** New when no id comes; every field is required; the default one is the only default. */
    private static Object saveAddress(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        for (String field : new String[]{"name", "mobile", "address_str", "address_detail"}) {
            if (r.param(field, "").trim().isEmpty()) return Json.fail(0, field + " is empty");
        }
        Store st = r.store();
        long userId = Json.num(u, "id", 0);
        synchronized (st) {
            JsonArray all = st.arr("addresses");
            JsonObject a;
            if (r.param("id") != null) {
                a = ownAddress(r, u);
                if (a == null) return Json.fail(0, "no such address");
            } else {
                a = Json.obj("id", st.nextId(all), "user_id", userId);
                all.add(a);
            }
            boolean isDefault = r.intParam("is_default", 0) == 1 || addressesOf(st, userId).size() == 1;
            if (isDefault) {
                for (JsonElement e : addressesOf(st, userId)) e.getAsJsonObject().addProperty("is_default", 0);
            }
            a.addProperty("name", r.param("name").trim());
            a.addProperty("mobile", r.param("mobile").trim());
            a.addProperty("address_str", r.param("address_str").trim());
            a.addProperty("address_detail", r.param("address_detail").trim());
            a.addProperty("is_default", isDefault ? 1 : 0);
            st.save("addresses");
            return Json.ok(addressData(a));
        }
    }

    private static Object deleteAddress(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        synchronized (r.store()) {
            JsonObject a = ownAddress(r, u);
            if (a == null) return Json.fail(0, "no such address");
            r.store().arr("addresses").remove(a);
            r.store().save("addresses");
        }
        return Json.ok(null);
    }

    // ---- orders ----

    private static JsonObject ownOrder(Req r, JsonObject u, String param) {
        JsonObject o = r.store().findById(r.store().arr("shop_orders"), r.longParam(param, -1));
        return o != null && Json.num(o, "user_id", -1) == Json.num(u, "id", -2) ? o : null;
    }

    private static Object makeOrder(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        Store st = r.store();
        JsonObject p = product(st, r.longParam("product_id", -1));
        if (p == null) return Json.fail(0, "no such product");
        JsonObject g = guige(p, r.longParam("guige_id", -1));
        int count = r.intParam("count", 1);
        JsonObject a = st.findById(st.arr("addresses"), r.longParam("address_id", -1));
        if (a == null || Json.num(a, "user_id", -1) != Json.num(u, "id", -2)) return Json.fail(0, "no address");
        if (g == null || count < 1) return Json.fail(0, "wrong spec or count");
        JsonObject o;
        synchronized (st) {
            JsonArray orders = st.arr("shop_orders");
            o = Json.obj("id", st.nextId(orders), "user_id", Json.num(u, "id", 0), "product_id", Json.num(p, "id", 0),
                    "guige_id", Json.num(g, "id", 0), "status", UNPAID, "store", Json.str(p, "store", ""),
                    "total_amount", total(p, g, count)[0], "name", Json.str(p, "name", ""),
                    "guige", Json.str(g, "name", ""), "count", count, "cover", Json.str(p, "thumb_clear", ""),
                    "address", addressData(a), "last_update", AccountApi.date(System.currentTimeMillis()));
            orders.add(o);
            st.save("shop_orders");
        }
        return pay(r, u, o);
    }

    private static Object payOrder(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        JsonObject o = ownOrder(r, u, "order_id");
        if (o == null) return Json.fail(0, "no such order");
        if (Json.num(o, "status", -1) != UNPAID) return Json.fail(0, "order is not waiting for payment");
        return pay(r, u, o);
    }

    /** pay_type 1 WeChat app, 2 Alipay; none: the WeChat mini program pays (order_id and its path). */
    private static Object pay(Req r, JsonObject u, JsonObject o) {
        String payType = r.param("pay_type");
        if (payType == null) {
            return Json.ok(Json.obj("order_id", String.valueOf(Json.num(o, "id", 0)), "mini_path", "/pages/pay/pay"));
        }
        int type = r.intParam("pay_type", 0);
        if (type != 1 && type != 2) return Json.fail(0, "unknown pay type");
        return Json.ok(AccountApi.newPayOrder(r, u, "shop", Json.str(o, "total_amount", "0"), type,
                Json.obj("shop_order_id", Json.num(o, "id", 0))));
    }

    /** Called by the order check once the payment of a shop order is confirmed. */
    static void orderPaid(Store st, JsonObject payOrder) {
        JsonObject o = st.findById(st.arr("shop_orders"), Json.num(payOrder, "shop_order_id", -1));
        if (o == null || Json.num(o, "status", -1) != UNPAID) return;
        o.addProperty("status", PAID);
        o.addProperty("last_update", AccountApi.date(System.currentTimeMillis()));
        st.save("shop_orders");
    }

    private static Object orderList(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        int status = r.intParam("status", -1);
        JsonArray out = new JsonArray();
        JsonArray all = r.store().arr("shop_orders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (Json.num(o, "user_id", -1) != Json.num(u, "id", -2)) continue;
            if (status != -1 && Json.num(o, "status", -2) != status) continue;
            JsonObject row = o.deepCopy();
            row.remove("events");
            JsonArray events = o.getAsJsonArray("events");
            if (events != null && events.size() > 0) {
                JsonObject last = events.get(events.size() - 1).getAsJsonObject();
                row.add("data_last", Json.obj("context", Json.str(last, "context", ""), "time", Json.str(last, "ftime", "")));
            }
            out.add(row);
        }
        return Json.ok(Json.obj("data", Json.page(out, r.intParam("page", 1), 10)));
    }

    private static Object tabCount(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        int unpaid = 0, shipped = 0;
        for (JsonElement e : r.store().arr("shop_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (Json.num(o, "user_id", -1) != Json.num(u, "id", -2)) continue;
            if (Json.num(o, "status", -1) == UNPAID) unpaid++;
            if (Json.num(o, "status", -1) == SHIPPED) shipped++;
        }
        return Json.ok(Json.obj("tolanmidi", unpaid, "kiliwatidu", shipped));
    }

    /** An unpaid order is cancelled (removed); a paid one not yet shipped is refunded. */
    private static Object cancelOrder(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        synchronized (r.store()) {
            JsonObject o = ownOrder(r, u, "order_id");
            if (o == null) return Json.fail(0, "no such order");
            long status = Json.num(o, "status", -1);
            if (status == UNPAID) {
                r.store().arr("shop_orders").remove(o);
            } else if (status == PAID) {
                o.addProperty("status", REFUNDED);
            } else {
                return Json.fail(0, "order can no longer be cancelled");
            }
            r.store().save("shop_orders");
        }
        return Json.ok(null);
    }

    private static Object confirmReceipt(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        synchronized (r.store()) {
            JsonObject o = ownOrder(r, u, "id");
            if (o == null || Json.num(o, "status", -1) != SHIPPED) return Json.fail(0, "order is not shipped");
            o.addProperty("status", DONE);
            String now = AccountApi.date(System.currentTimeMillis());
            o.getAsJsonArray("events").add(Json.obj("statusCode", 3, "context", "signed", "ftime", now, "time", now));
            r.store().save("shop_orders");
        }
        return Json.ok(null);
    }

    /** ids: comma separated; only done or refunded orders of the user go. */
    private static Object deleteOrders(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        String ids = r.param("ids", "").replaceAll("[\\[\\]\"\\s]", "");
        if (ids.isEmpty()) return Json.fail(0, "nothing selected");
        int deleted = 0;
        synchronized (r.store()) {
            JsonArray all = r.store().arr("shop_orders");
            for (String id : ids.split(",")) {
                JsonObject o;
                try {
                    o = r.store().findById(all, Long.parseLong(id));
                } catch (NumberFormatException e) {
                    continue;
                }
                if (o == null || Json.num(o, "user_id", -1) != Json.num(u, "id", -2)) continue;
                long status = Json.num(o, "status", -1);
                if (status != DONE && status != REFUNDED) continue;
                all.remove(o);
                deleted++;
            }
            r.store().save("shop_orders");
        }
        return deleted == 0 ? Json.fail(0, "nothing deleted") : Json.ok(Json.obj("count", deleted));
    }

    private static Object tracking(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        JsonObject o = ownOrder(r, u, "order_id");
        if (o == null || !o.has("events")) return Json.fail(0, "not shipped");
        JsonArray events = o.getAsJsonArray("events");
        JsonArray newestFirst = new JsonArray();
        for (int i = events.size() - 1; i >= 0; i--) newestFirst.add(events.get(i));
        return Json.ok(Json.obj("nu", Json.str(o, "nu", ""), "com_name", Json.str(o, "com_name", ""),
                "data", newestFirst, "state", String.format(Locale.ROOT, "%d", Json.num(o, "status", 0))));
    }
}

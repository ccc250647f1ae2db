// Part of the backend stand-in (see Server): the account, VIP and help endpoints. The user's
// profile and VIP state (kept as vip_until on the user), the VIP plans (data/vip_prices.json), VIP
// orders that stay unpaid until a test pays them (markPaid, payOrdersAtOnce; no payment service
// exists here), the order check that only then gives the VIP days, redeem codes the server holds
// (data/redeem_codes.json, wrong tries counted and the account locked after MAX_WRONG_CODES), the
// VIP order history, account deletion with its image-free verification code and recovery, the
// help list (data/help.json), a help page by its id (the list's questions and data/help_pages.json, the
// pages the list does not show), the invite/earnings page of the user and the VIP gifts friends gave the
// user (kept in "gifts", each shown once).
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

public final class AccountApi {
    private AccountApi() {
    }

    static final long DAY_MS = 24L * 60 * 60 * 1000;
    /** Wrong redeem codes a user may send before the account is locked (answer -5). */
    static final int MAX_WRONG_CODES = 5;

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Server s) {
        s.route("/api/UserCenter/refreshInfo", AccountApi::refreshInfo);
        s.route("/api/UserCenter/refreshVipInfo", AccountApi::refreshVipInfo);
        s.route("/api/UserCenter/checkMyGift", AccountApi::checkMyGift);
        s.route("/api/UserCenter/changeUserInfo", AccountApi::changeUserInfo);
        s.route("/api/UserCenter/uploadUserAvatar", AccountApi::uploadAvatar);
        s.route("/api/userCenter/getBindStatus", AccountApi::bindStatus);
        s.route("/api/UserCenter/getVipPriceList", AccountApi::vipPrices);
        s.route("/api/UserCenter/buyVip", AccountApi::buyVip);
        s.route("/api/UserCenter/checkOrder", AccountApi::checkOrder);
        s.route("/api/order/check", AccountApi::checkOrder);
        s.route("/api/UserCenter/vipOrderList", AccountApi::vipOrders);
        s.route("/api/UserCenter/useRedemptionCode", AccountApi::redeem);
        s.route("/api/UserCenter/getVerificationCode", AccountApi::verificationCode);
        s.route("/api/userCenter/deleteAccount", AccountApi::deleteAccount);
        s.route("/api/index/recoveryAccount", AccountApi::recoverAccount);
        s.route("/api/Index/getHelpList", r -> Json.ok(r.store().arr("help")));
        s.route("/api/index/getHelpUrl", AccountApi::helpUrl);
        s.route("/api/UserInviteController/home", AccountApi::inviteHome);
        s.route("/api/UserInviteController/userList", r -> inviteList(r, "invites"));
        s.route("/api/UserInviteController/withdrawList", r -> inviteList(r, "withdraws"));
        s.route("/api/UserInviteController/tixian", AccountApi::withdraw);
    }

    // /api/index/getHelpUrl?id=: the help page of that id (a question of the help list, or of help_pages) as a full URL
    private static Object helpUrl(Req r) {
        String id = r.param("id", "");
        JsonObject page = null;
        synchronized (r.store()) {
            for (JsonElement g : r.store().arr("help")) {
                JsonArray child = g.getAsJsonObject().getAsJsonArray("child");
                for (JsonElement c : child == null ? new JsonArray() : child) {
                    if (id.equals(Json.str(c.getAsJsonObject(), "id", null))) page = c.getAsJsonObject();
                }
            }
            JsonElement more = r.store().obj("help_pages").get(id);
            if (page == null && more != null) page = more.getAsJsonObject();
        }
        if (page == null) return Json.fail(0, "no such help page");
        String url = Json.str(page, "url", "");
        return Json.ok(Json.obj("id", id, "name", Json.str(page, "name", ""), "url", url.startsWith("http") ? url : r.origin() + url));
    }

    // ---- what tests read or set (the app never sees these) ----

    /** The payment service reports the order paid: the only way an order becomes paid here. */
    public static void markPaid(Server s, String outTradeNo) {
        Store st = s.store();
        synchronized (st) {
            JsonObject o = order(st, outTradeNo);
            if (o == null) throw new IllegalArgumentException("no order " + outTradeNo);
            o.addProperty("paid", true);
            o.addProperty("pay_time", System.currentTimeMillis());
            st.save("pay_orders");
        }
    }

    /** On: the payment service settles every order made from now on as soon as it is made. */
    public static void payOrdersAtOnce(Server s, boolean on) {
        synchronized (s.store()) {
            s.store().obj("pay_service").addProperty("pay_at_once", on);
        }
    }

    /** The newest order of the user (any kind), or null. */
    public static JsonObject lastOrder(Server s, long userId) {
        JsonObject last = null;
        for (JsonElement e : s.store().arr("pay_orders")) {
            if (Json.num(e.getAsJsonObject(), "user_id", -1) == userId) last = e.getAsJsonObject();
        }
        return last;
    }

    /** Whether the server counts the user as VIP now. */
    public static boolean isVip(Server s, long userId) {
        return vipUntil(s.store().user(userId)) > System.currentTimeMillis();
    }

    // ---- shared with ShopApi ----

    /** An unpaid order of the user: its out_trade_no and the answer the app's pay code reads. */
    static JsonObject newPayOrder(Req r, JsonObject u, String kind, String amount, int payType, JsonObject extra) {
        Store st = r.store();
        String outTradeNo = "SZ" + System.currentTimeMillis() + String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
        synchronized (st) {
            JsonArray orders = st.arr("pay_orders");
            JsonObject o = Json.obj("id", st.nextId(orders), "out_trade_no", outTradeNo, "user_id", Json.num(u, "id", 0),
                    "kind", kind, "amount", amount, "pay_type", payType, "paid", false, "applied", false,
                    "create_time", System.currentTimeMillis());
            if (extra != null) {
                for (String key : extra.keySet()) o.add(key, extra.get(key));
            }
            JsonElement atOnce = st.obj("pay_service").get("pay_at_once");
            if (atOnce != null && atOnce.getAsBoolean()) {
                o.addProperty("paid", true);
                o.addProperty("pay_time", System.currentTimeMillis());
            }
            orders.add(o);
            st.save("pay_orders");
        }
        if (payType == 1) {
            // what WeChat's app pay needs (PayModle); the app id and signature stay blank here
            return Json.obj("out_trade_no", outTradeNo, "appid", "", "partnerid", "", "prepayid", outTradeNo,
                    "noncestr", Long.toHexString(RANDOM.nextLong()), "timestamp", System.currentTimeMillis() / 1000,
                    "sign", "");
        }
        return Json.obj("out_trade_no", outTradeNo,
                "order", "out_trade_no=" + outTradeNo + "&total_amount=" + amount + "&subject=" + kind);
    }

    static JsonObject order(Store st, String outTradeNo) {
        for (JsonElement e : st.arr("pay_orders")) {
            if (outTradeNo.equals(Json.str(e.getAsJsonObject(), "out_trade_no", null))) return e.getAsJsonObject();
        }
        return null;
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    // ---- profile ----

    static long vipUntil(JsonObject u) {
        return Json.num(u, "vip_until", 0);
    }

    /** The user as the app keeps it, with the VIP fields computed from vip_until. */
    private static JsonObject userData(JsonObject u, String token) {
        JsonObject data = u.deepCopy();
        data.remove("password_md5");
        data.remove("vip_until");
        long left = vipUntil(u) - System.currentTimeMillis();
        data.addProperty("isVip", left > 0);
        data.addProperty("is_vip", left > 0 ? 1 : 0);
        data.addProperty("vip_day", left > 0 ? (int) ((left + DAY_MS - 1) / DAY_MS) : 0);
        data.addProperty("token", token);
        return data;
    }

    private static Object refreshInfo(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        return Json.ok(userData(u, r.token()));
    }

    private static Object refreshVipInfo(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        JsonObject data = userData(u, r.token());
        return Json.ok(Json.obj("isVip", data.get("isVip"), "vip_day", data.get("vip_day")));
    }

    private static Object changeUserInfo(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        String name = r.param("name");
        String sex = r.param("sex");
        String avatar = r.param("avatar");
        if (name == null && sex == null && avatar == null) return Json.fail(0, "nothing to change");
        if (name != null && name.trim().isEmpty()) return Json.fail(0, "name is empty");
        synchronized (r.store()) {
            if (name != null) u.addProperty("name", name.trim());
            if (sex != null) u.addProperty("sex", r.intParam("sex", 0));
            if (avatar != null) u.addProperty("avatar", avatar);
            r.store().save("users");
        }
        return Json.ok(userData(u, r.token()));
    }

    private static Object uploadAvatar(Req r) throws Exception {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        Req.Part part = r.file("avatar");
        if (part == null) part = r.files().isEmpty() ? null : r.files().values().iterator().next();
        if (part == null || part.data.length == 0) return Json.fail(0, "no image");
        String rel = "upload/avatar_" + Json.num(u, "id", 0) + "_" + System.currentTimeMillis() + ".jpg";
        Path p = r.store().workDir().resolve(rel);
        Files.createDirectories(p.getParent());
        Files.write(p, part.data);
        p.toFile().deleteOnExit();
        return Json.ok(Json.obj("path", r.origin() + "/" + rel));
    }

    private static Object bindStatus(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        return Json.ok(Json.obj("wx", Json.obj("bind", u.has("wx_openid"))));
    }

    /** The first gift to the user (gifts: to_user, name of the friend, days) not shown yet; it is then shown. */
    private static Object checkMyGift(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        synchronized (r.store()) {
            for (JsonElement e : r.store().arr("gifts")) {
                JsonObject g = e.getAsJsonObject();
                if (Json.num(g, "to_user", -1) != Json.num(u, "id", -2) || g.has("shown")) continue;
                g.addProperty("shown", System.currentTimeMillis());
                r.store().save("gifts");
                return Json.ok(Json.obj("has_gift", 1, "gift_user", Json.obj("name", Json.str(g, "name", "")),
                        "gift_day", Json.num(g, "days", 0)));
            }
        }
        return Json.ok(Json.obj("has_gift", 0));
    }

    // ---- VIP ----

    private static Object vipPrices(Req r) {
        return Json.ok(r.store().obj("vip_prices"));
    }

    private static Object buyVip(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        int payType = r.intParam("pay_type", 0);
        if (payType != 1 && payType != 2) return Json.fail(0, "unknown pay type");
        JsonObject price = null;
        JsonArray list = r.store().obj("vip_prices").getAsJsonArray("list");
        for (JsonElement e : list) {
            if (Json.num(e.getAsJsonObject(), "id", -1) == r.longParam("price_id", -2)) price = e.getAsJsonObject();
        }
        if (price == null) return Json.fail(0, "no such plan");
        JsonObject extra = Json.obj("price_id", Json.num(price, "id", 0), "day", Json.num(price, "day", 0));
        return Json.ok(newPayOrder(r, u, "vip", Json.str(price, "price", "0"), payType, extra));
    }

    /** Paid orders are applied once (VIP days added, a shop order moved on); unpaid ones answer 0. */
    private static Object checkOrder(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        Store st = r.store();
        synchronized (st) {
            JsonObject o = order(st, r.param("out_trade_no", ""));
            if (o == null || Json.num(o, "user_id", -1) != Json.num(u, "id", -2)) return Json.fail(0, "no such order");
            if (!o.get("paid").getAsBoolean()) return Json.fail(0, "not paid");
            if (!o.get("applied").getAsBoolean()) {
                o.addProperty("applied", true);
                if ("vip".equals(Json.str(o, "kind", ""))) {
                    addVipDays(st, u, Json.num(o, "day", 0));
                } else {
                    ShopApi.orderPaid(st, o);
                }
                st.save("pay_orders");
            }
            return Json.ok(Json.obj("out_trade_no", Json.str(o, "out_trade_no", "")));
        }
    }

    private static void addVipDays(Store st, JsonObject u, long days) {
        long from = Math.max(System.currentTimeMillis(), vipUntil(u));
        u.addProperty("vip_until", from + days * DAY_MS);
        st.save("users");
    }

    private static Object vipOrders(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        JsonArray out = new JsonArray();
        JsonArray orders = r.store().arr("pay_orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (Json.num(o, "user_id", -1) != Json.num(u, "id", -2) || !"vip".equals(Json.str(o, "kind", ""))
                    || !o.get("applied").getAsBoolean()) continue;
            long payTime = Json.num(o, "pay_time", 0);
            out.add(Json.obj("out_trade_no", Json.str(o, "out_trade_no", ""), "pay_type", Json.num(o, "pay_type", 0),
                    "paid_amount", Json.str(o, "amount", "0"), "day", Json.num(o, "day", 0), "status", 1,
                    "buy_type", Json.num(o, "buy_type", 1),
                    "pay_time", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(payTime)),
                    "end_time", String.valueOf((payTime + Json.num(o, "day", 0) * DAY_MS) / 1000)));
        }
        return Json.ok(Json.obj("data", Json.page(out, r.intParam("page", 1), 20)));
    }

    /** info: Base64 of {"code": "..."}. 1 = VIP added; -4 = wrong code (rd_count tries left); -5 = locked. */
    private static Object redeem(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        Store st = r.store();
        String code;
        try {
            String info = new String(Base64.getMimeDecoder().decode(r.param("info", "")), StandardCharsets.UTF_8);
            code = Json.str(Json.parse(info).getAsJsonObject(), "code", "").trim();
        } catch (RuntimeException e) {
            return Json.fail(0, "bad request");
        }
        synchronized (st) {
            if (u.has("rd_lock") && u.get("rd_lock").getAsBoolean()) return Json.fail(-5, "locked");
            JsonObject held = null;
            for (JsonElement e : st.arr("redeem_codes")) {
                if (code.equalsIgnoreCase(Json.str(e.getAsJsonObject(), "code", null))) held = e.getAsJsonObject();
            }
            if (held == null || Json.num(held, "used_by", 0) != 0) {
                JsonObject fails = st.obj("redeem_fails");
                String key = String.valueOf(Json.num(u, "id", 0));
                int wrong = (int) Json.num(fails, key, 0) + 1;
                fails.addProperty(key, wrong);
                st.save("redeem_fails");
                if (wrong >= MAX_WRONG_CODES) {
                    u.addProperty("rd_lock", true);
                    st.save("users");
                    return Json.fail(-5, "locked");
                }
                return Json.envelope(-4, "wrong code", Json.obj("rd_count", MAX_WRONG_CODES - wrong));
            }
            held.addProperty("used_by", Json.num(u, "id", 0));
            st.save("redeem_codes");
            addVipDays(st, u, Json.num(held, "day", 0));
            JsonArray orders = st.arr("pay_orders");
            orders.add(Json.obj("id", st.nextId(orders), "out_trade_no", "RD" + System.currentTimeMillis(),
                    "user_id", Json.num(u, "id", 0), "kind", "vip", "amount", "0", "pay_type", 0, "paid", true,
                    "applied", true, "buy_type", 2, "day", Json.num(held, "day", 0),
                    "pay_time", System.currentTimeMillis()));
            st.save("pay_orders");
            return Json.ok(Json.obj("day", Json.num(held, "day", 0)));
        }
    }

    // ---- account deletion ----

    private static Object verificationCode(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        String text = Long.toString(Math.abs(RANDOM.nextLong()), 36).substring(0, 4);
        synchronized (r.store()) {
            u.addProperty("delete_code", text);
            r.store().save("users");
        }
        // no picture is drawn here: "data" is where the app loads the picture from
        return Json.ok(Json.obj("data", r.origin() + "/static/images/code.png", "text", text));
    }

    private static Object deleteAccount(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        if (!u.has("delete_code")) return Json.fail(0, "no verification code asked");
        synchronized (r.store()) {
            u.addProperty("deleted", true);
            u.remove("delete_code");
            r.store().save("users");
        }
        return Json.ok(null);
    }

    private static Object recoverAccount(Req r) {
        JsonObject u = r.store().user(r.longParam("user_id", -1));
        if (u == null || !u.has("deleted")) return Json.fail(0, "nothing to recover");
        synchronized (r.store()) {
            u.remove("deleted");
            r.store().save("users");
        }
        return Json.ok(null);
    }

    // ---- invite and earnings ----

    private static JsonArray userRows(Req r, String name, long userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store().arr(name)) {
            if (Json.num(e.getAsJsonObject(), "user_id", -1) == userId) out.add(e);
        }
        return out;
    }

    private static double sum(JsonArray rows) {
        double total = 0;
        for (JsonElement e : rows) total += Double.parseDouble(Json.str(e.getAsJsonObject(), "amount", "0"));
        return total;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static Object inviteHome(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        long id = Json.num(u, "id", 0);
        JsonArray invites = userRows(r, "invites", id);
        double earned = sum(invites);
        double balance = earned - sum(userRows(r, "withdraws", id));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        JsonArray todayList = new JsonArray();
        for (JsonElement e : invites) {
            if (date(Long.parseLong(Json.str(e.getAsJsonObject(), "time", "0"))).startsWith(today)) todayList.add(e);
        }
        String share = r.origin() + "/static/html/wap/invite.html?uid=" + id;
        return Json.ok(Json.obj(
                "qr_code", r.origin() + "/static/images/code.png", "help_url", r.origin() + "/static/html/wap/invite_help.html",
                "share_url", share, "share_img", "",
                "info", Json.obj("balance", money(balance), "total_amount", money(earned),
                        "invite_count", String.valueOf(invites.size()), "is_bind_wechat", u.has("wx_openid"),
                        "wx_avatar", "", "wx_name", ""),
                "today", Json.obj("count", String.valueOf(todayList.size()), "amount", money(sum(todayList)),
                        "list", todayList)));
    }

    private static Object inviteList(Req r, String name) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        JsonArray rows = userRows(r, name, Json.num(u, "id", 0));
        return Json.ok(Json.obj("data", Json.page(rows, r.intParam("page", 1), 20)));
    }

    /** The whole balance is paid out to the bound WeChat account; nothing to pay out answers 0. */
    private static Object withdraw(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        if (!u.has("wx_openid")) return Json.fail(0, "bind WeChat first");
        long id = Json.num(u, "id", 0);
        synchronized (r.store()) {
            double balance = sum(userRows(r, "invites", id)) - sum(userRows(r, "withdraws", id));
            if (balance <= 0) return Json.fail(0, "nothing to withdraw");
            JsonArray w = r.store().arr("withdraws");
            w.add(Json.obj("user_id", id, "amount", money(balance), "time", String.valueOf(System.currentTimeMillis()),
                    "status", 1, "status_text", "", "name", "", "avatar", "", "msg", ""));
            r.store().save("withdraws");
        }
        return Json.ok(null);
    }
}

// Part of the backend stand-in (see Server): the app-side login paths that
// LoginApi does not serve. The forgot-password screen checks its SMS code first (checkSms leaves
// the code for forgetPassword to use up); a logged-in user binds or changes the account's mobile
// with a code issued to the new number. Codes are the ones LoginApi issued (store login_sms).
package com.dorvidor.server;

import com.google.gson.JsonObject;

final class AppLoginApi {
    private AppLoginApi() {
    }

    static void register(Server s) {
        s.route("/api/loginV2/checkSms", AppLoginApi::checkSms);
        s.route("/api/UserCenter/changeBindMobile", AppLoginApi::bindMobile);
        s.route("/api/UserCenter/bindMobile", AppLoginApi::bindMobile);
    }

    private static boolean liveCode(Store st, String mobile, String code) {
        JsonObject sms = st.obj("login_sms").getAsJsonObject(mobile);
        return sms != null && code != null && code.equals(Json.str(sms, "code", null))
                && Json.num(sms, "expires", 0) >= System.currentTimeMillis();
    }

    private static Object checkSms(Req r) {
        String mobile = r.param("mobile", "");
        if (r.store().userByMobile(mobile) == null) return Json.fail(0, "no such user");
        synchronized (r.store()) {
            if (!liveCode(r.store(), mobile, r.param("code"))) return Json.fail(0, "wrong or expired code");
        }
        return Json.ok(null);
    }

    private static Object bindMobile(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        String mobile = r.param("mobile", "");
        Store st = r.store();
        synchronized (st) {
            if (!liveCode(st, mobile, r.param("code"))) return Json.fail(0, "wrong or expired code");
            JsonObject other = st.userByMobile(mobile);
            if (other != null && other != u) return Json.fail(0, "mobile already registered");
            st.obj("login_sms").remove(mobile);
            st.save("login_sms");
            u.addProperty("mobile", mobile);
            st.save("users");
        }
        return Json.ok(null);
    }
}

// Part of the backend stand-in (see Server): network diagnostics (com.dorvidor.netdiag). The client's
// address (/common/common/getIpInfo, NetTestStep1Fragment), the debug tasks issued by key
// (/api/other/getDebugCodeData, NetTestActivity) and the reports sent back (/api/other/saveDebugCode,
// BugActivity), and the speed-test download at the API root (NetTestFragment2ViewModel downloads
// BASE_URL itself). Tasks and reports travel encoded as the app's DoroCrypt encodes them, since that
// encoding is the protocol; tasks are kept in data/debug_tasks.json ({key: task}), reports in
// debug_reports.json.
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

public final class NetDiagApi {
    static final String RESPONSE_MARK = "#sinzar-debug-response#";
    private static final byte[] DOWNLOAD = new byte[4 << 20];

    static {
        new Random(7).nextBytes(DOWNLOAD);
    }

    private NetDiagApi() {
    }

    static void register(Server s) {
        s.route("/common/common/getIpInfo", NetDiagApi::ipInfo);
        s.route("/api/other/getDebugCodeData", NetDiagApi::debugTask);
        s.route("/api/other/saveDebugCode", NetDiagApi::saveReport);
        s.route("/", r -> Server.Reply.bytes("application/octet-stream", DOWNLOAD));
        s.route("/speedtest", r -> Server.Reply.bytes("application/octet-stream", DOWNLOAD));
    }

    /** Issues a debug task under a key (a test's or an operator's call): the task JSON as the app runs it. */
    public static void putTask(Server s, String key, JsonObject task) {
        Store st = s.store();
        synchronized (st) {
            st.obj("debug_tasks").add(key, task);
            st.save("debug_tasks");
        }
    }

    /** The reports received so far, decoded: {key, token, report}. */
    public static JsonArray reports(Server s) {
        synchronized (s.store()) {
            return s.store().arr("debug_reports").deepCopy();
        }
    }

    // data{ip, isp, prov, city, type}: the address the request came from and what kind it is
    private static Object ipInfo(Req r) throws Exception {
        String ip = r.remoteIp();
        InetAddress a = InetAddress.getByName(ip);
        String kind = a.isLoopbackAddress() ? "loopback" : a.isSiteLocalAddress() || a.isLinkLocalAddress() ? "local network" : "public";
        return Json.ok(Json.obj("ip", ip, "isp", a.isLoopbackAddress() ? "Loopback" : "Unknown",
                "prov", kind, "city", a.getCanonicalHostName(), "type", a.getAddress().length == 4 ? "IPv4" : "IPv6"));
    }

    // ?key=K (or, with no key, the caller's token): the task issued under it, encoded
    private static Object debugTask(Req r) {
        String key = r.param("key", "").trim();
        if (key.isEmpty()) key = r.token();
        if (key.isEmpty()) return Json.fail(0, "key required");
        JsonObject task;
        synchronized (r.store()) {
            JsonObject tasks = r.store().obj("debug_tasks");
            task = tasks.has(key) ? tasks.getAsJsonObject(key).deepCopy() : null;
        }
        if (task == null) return Json.fail(0, "no debug task for this key");
        return Json.ok(enc(task.toString()));
    }

    // form code=#sinzar-debug-response#<encoded>, key; header token
    private static Object saveReport(Req r) {
        String code = r.param("code", "");
        if (!code.startsWith(RESPONSE_MARK)) return Json.fail(0, "not a debug response");
        JsonObject report = Json.parse(dec(code.substring(RESPONSE_MARK.length()))).getAsJsonObject();
        Store st = r.store();
        synchronized (st) {
            st.arr("debug_reports").add(Json.obj("key", r.param("key", ""), "token", r.token(), "report", report));
            st.save("debug_reports");
        }
        return Json.ok(null);
    }

    // DoroCrypt (com.qiniu.android.netdiag.DoroCrypt, width 5, padding 3): base64, then the chars of each
    // window of 5 starting every 3 reversed in place; dec undoes the windows from the last one back
    public static String enc(String original) {
        char[] chars = Base64.getMimeEncoder().encodeToString(original.getBytes(StandardCharsets.UTF_8)).toCharArray();
        for (int i = 0; i < chars.length; i += 3) reverse(chars, i, Math.min(5, chars.length - i));
        return new String(chars);
    }

    public static String dec(String encrypted) {
        char[] chars = encrypted.toCharArray();
        int len = chars.length;
        for (int i = len - (len % 3); i >= 0; i -= 3) reverse(chars, i, Math.min(5, len - i));
        return new String(Base64.getMimeDecoder().decode(new String(chars)), StandardCharsets.UTF_8);
    }

    private static void reverse(char[] c, int start, int n) {
        for (int i = 0, end = start + n - 1; i < n / 2; i++) {
            char t = c[start + i];
            c[start + i] = c[end - i];
            c[end - i] = t;
        }
    }
}

// Part of the backend stand-in (see Server): the app update. The check (/App/store/checkAppUpdate,
// HttpUtil.checkUpdate, UpdateDialog: the newest version of data/update.json with its download address, kind, md5,
// size and note lines), the
// package itself (/App/store/apk: a zip made from that version's notes, its md5 computed from its bytes), the
// history (/App/store/getAppUpdateHistory) and each version's notes page (/App/store/updateNote).
// announceMd5 makes the check announce another md5 (a package that does not match what was announced).
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class UpdateApi {
    private UpdateApi() {
    }

    static void register(Server s) {
        s.route("/App/store/checkAppUpdate", UpdateApi::check);
        s.route("/App/store/apk", UpdateApi::apk);
        s.route("/App/store/getAppUpdateHistory", UpdateApi::history);
        s.route("/App/store/updateNote", UpdateApi::note);
    }

    /** The md5 the check announces from now on (null: the package's own). */
    public static void announceMd5(Server s, String md5) {
        Store st = s.store();
        synchronized (st) {
            JsonObject sw = st.obj("switches");
            if (md5 == null) sw.remove("update_md5");
            else sw.addProperty("update_md5", md5);
            st.save("switches");
        }
    }

    private static JsonObject version(Req r, long versioncode) {
        synchronized (r.store()) {
            for (JsonElement e : r.store().obj("update").getAsJsonArray("history")) {
                if (Json.num(e.getAsJsonObject(), "versioncode", -1) == versioncode) return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    // GET lang, app_id, version_code: the newest version; is_update says whether it is newer than the caller's
    private static Object check(Req r) throws IOException {
        JsonObject latest;
        String announced;
        synchronized (r.store()) {
            latest = r.store().obj("update").getAsJsonObject("latest").deepCopy();
            JsonObject sw = r.store().obj("switches");
            announced = sw.has("update_md5") ? sw.get("update_md5").getAsString() : null;
        }
        long code = Json.num(latest, "versioncode", 0);
        byte[] apk = apkBytes(latest);
        latest.addProperty("url", "App/store/apk?versioncode=" + code);
        latest.addProperty("md5", announced != null ? announced : md5(apk));
        latest.addProperty("size", apk.length < 1024 * 1024
                ? String.format(java.util.Locale.ROOT, "%.1fKB", apk.length / 1024.0)
                : String.format(java.util.Locale.ROOT, "%.1fMB", apk.length / (1024.0 * 1024.0)));
        JsonArray infos = new JsonArray();
        for (String line : Json.str(latest, "notes", "").split("\n")) infos.add(line);
        latest.add("infos", infos);
        if (!latest.has("forceUpdate")) latest.addProperty("forceUpdate", false);
        latest.addProperty("is_update", code > r.longParam("version_code", 0));
        return Json.ok(latest);
    }

    private static Object apk(Req r) throws IOException {
        JsonObject v = version(r, r.longParam("versioncode", -1));
        if (v == null) return Server.Reply.status(404, "text/plain", "no such version");
        return Server.Reply.bytes("application/vnd.android.package-archive", apkBytes(v));
    }

    private static Object history(Req r) {
        JsonArray out = new JsonArray();
        synchronized (r.store()) {
            for (JsonElement e : r.store().obj("update").getAsJsonArray("history")) {
                JsonObject v = e.getAsJsonObject();
                out.add(Json.obj("versionname", Json.str(v, "versionname", ""), "time", Json.str(v, "time", ""),
                        "url", r.origin() + "/App/store/updateNote?versioncode=" + Json.num(v, "versioncode", 0)));
            }
        }
        return Json.ok(out);
    }

    private static Object note(Req r) {
        JsonObject v = version(r, r.longParam("versioncode", -1));
        if (v == null) return Server.Reply.status(404, "text/plain", "no such version");
        String html = "<html><body><h3>" + escape(Json.str(v, "versionname", "")) + " (" + escape(Json.str(v, "time", ""))
                + ")</h3><p>" + escape(Json.str(v, "notes", "")) + "</p></body></html>";
        return Server.Reply.status(200, "text/html; charset=utf-8", html);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The package of a version: a zip holding its name and notes (fixed entry times, so the bytes repeat). */
    static byte[] apkBytes(JsonObject v) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("assets/version.txt");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write((Json.num(v, "versioncode", 0) + " " + Json.str(v, "versionname", "") + "\n" + Json.str(v, "notes", ""))
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

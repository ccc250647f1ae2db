// Part of the backend stand-in (see Server): downloads and casting. The download tab's recommendations
// (/api/index/getDownloadRecommend, DownloadFragment), what a title offers to download (/api/MovieController/
// getDownloadInfo, DownloadKisim: its episodes and qualities; those in vip_qualities need VIP), the download address of an
// episode (/api/MovieController/download, M3U8Downloader.getDownloadUrl) and the media it points at: an HLS
// playlist per movie, episode and quality (/media/hls/<id>/<episode>/<quality>/index.m3u8) whose segments
// (seg<N>.ts) are MPEG-TS null packets, as many as the data's packets_per_second for each second. Titles and
// their episode counts come from the catalogue (data/catalog.json); episode lengths by title type, the
// qualities and the recommendations from data/media.json. An episode or quality a title does not have
// answers 404, as a broken playlist does.
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class DownloadApi {
    private static final int TS_PACKET = 188;

    private DownloadApi() {
    }

    static void register(Server s) {
        s.route("/api/index/getDownloadRecommend", DownloadApi::recommend);
        s.route("/api/MovieController/getDownloadInfo", DownloadApi::downloadInfo);
        s.route("/api/MovieController/download", DownloadApi::download);
        s.prefix("/media/hls/", DownloadApi::media);
    }

    private static JsonObject movie(Store st, long id) {
        return Catalog.title(st, id);
    }

    private static JsonArray qualities(Store st) {
        return st.obj("media").getAsJsonArray("qualities");
    }

    /** Seconds of one episode: by the title's type, as data/media.json sets them. */
    private static int episodeSeconds(Store st, JsonObject m) {
        JsonObject conf = st.obj("media");
        JsonObject byType = conf.getAsJsonObject("episode_seconds");
        String type = String.valueOf(Json.num(m, "type", 1));
        return byType.has(type) ? byType.get(type).getAsInt() : (int) Json.num(conf, "default_episode_seconds", 30);
    }

    /** The playlist address of one episode: origin + /media/hls/id/episode/quality/index.m3u8. */
    static String playlistUrl(Req r, long id, int episode, String quality) {
        return r.origin() + "/media/hls/" + id + "/" + episode + "/" + quality + "/index.m3u8";
    }

    private static Object recommend(Req r) {
        JsonArray out = new JsonArray();
        synchronized (r.store()) {
            for (JsonElement id : r.store().obj("media").getAsJsonArray("recommend")) {
                JsonObject m = movie(r.store(), id.getAsLong());
                if (m == null) continue;
                out.add(Json.obj("id", m.get("id"), "name", m.get("name"), "type", m.get("type"), "v_pos", m.get("v_pos"),
                        "url", playlistUrl(r, id.getAsLong(), 1, qualities(r.store()).get(0).getAsString())));
            }
        }
        return Json.ok(out);
    }

    // GET movie_id[, season_index]: the title, its episodes (set_list) and qualities (quality_list)
    private static Object downloadInfo(Req r) {
        long id = r.longParam("movie_id", -1);
        JsonObject m = movie(r.store(), id);
        if (m == null) return Json.fail(0, "no such movie");
        JsonArray vip = r.store().obj("media").getAsJsonArray("vip_qualities");
        JsonArray sets = new JsonArray();
        for (int i = 1; i <= Json.num(m, "max_set", 1); i++) {
            sets.add(Json.obj("id", id * 1000 + i, "movie_id", id, "index", i, "require_vip", 0,
                    "name", Json.str(m, "name", "") + " " + i, "poster", m.get("v_pos"), "h_pos", m.get("v_pos")));
        }
        JsonArray qualities = new JsonArray();
        for (JsonElement q : qualities(r.store())) {
            qualities.add(Json.obj("quality", q.getAsString(), "name", q.getAsString().toUpperCase(Locale.ROOT),
                    "require_vip", vip.contains(q) ? 1 : 0));
        }
        return Json.ok(Json.obj("type", m.get("type"), "season_index", 0, "season", new JsonArray(),
                "info", Json.obj("id", id, "name", m.get("name")), "set_list", sets, "quality_list", qualities));
    }

    // GET id, set_index, quality: {url}; an unknown movie answers code 0
    private static Object download(Req r) {
        long id = r.longParam("id", -1);
        JsonObject m = movie(r.store(), id);
        if (m == null) return Json.fail(0, "no such movie");
        String quality = r.param("quality", "720p");
        return Json.ok(Json.obj("url", playlistUrl(r, id, r.intParam("set_index", 1), quality)));
    }

    private static boolean hasQuality(Store st, String quality) {
        for (JsonElement q : qualities(st)) {
            if (q.getAsString().equalsIgnoreCase(quality)) return true;
        }
        return false;
    }

    // /media/hls/<id>/<episode>/<quality>/index.m3u8 and .../seg<N>.ts
    private static Object media(Req r) {
        String[] parts = r.path().substring("/media/hls/".length()).split("/");
        if (parts.length != 4) return notFound(r);
        JsonObject m;
        int episode;
        try {
            m = movie(r.store(), Long.parseLong(parts[0]));
            episode = Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            return notFound(r);
        }
        if (m == null || episode < 1 || episode > Json.num(m, "max_set", 1) || !hasQuality(r.store(), parts[2])) return notFound(r);
        JsonObject conf = r.store().obj("media");
        int segSeconds = (int) Json.num(conf, "segment_seconds", 10);
        int seconds = episodeSeconds(r.store(), m);
        int segments = (seconds + segSeconds - 1) / segSeconds;
        String file = parts[3].toLowerCase(Locale.ROOT);
        if (file.equals("index.m3u8")) {
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + segSeconds
                    + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < segments; i++) {
                int len = Math.min(segSeconds, seconds - i * segSeconds);
                sb.append("#EXTINF:").append(len).append(".0,\nseg").append(i).append(".ts\n");
            }
            sb.append("#EXT-X-ENDLIST\n");
            return Server.Reply.bytes("application/vnd.apple.mpegurl", sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (file.startsWith("seg") && file.endsWith(".ts")) {
            int i;
            try {
                i = Integer.parseInt(file.substring(3, file.length() - 3));
            } catch (NumberFormatException e) {
                return notFound(r);
            }
            if (i < 0 || i >= segments) return notFound(r);
            int len = Math.min(segSeconds, seconds - i * segSeconds);
            return Server.Reply.bytes("video/mp2t", nullPackets(len * (int) Json.num(conf, "packets_per_second", 20)));
        }
        return notFound(r);
    }

    /** MPEG-TS null packets (PID 0x1FFF): a stream a player skips over, of the length asked. */
    private static byte[] nullPackets(int count) {
        byte[] out = new byte[count * TS_PACKET];
        for (int p = 0; p < count; p++) {
            int o = p * TS_PACKET;
            out[o] = 0x47;
            out[o + 1] = 0x1F;
            out[o + 2] = (byte) 0xFF;
            out[o + 3] = (byte) (0x10 | (p & 0x0F));
            for (int k = 4; k < TS_PACKET; k++) out[o + k] = (byte) 0xFF;
        }
        return out;
    }

    private static Server.Reply notFound(Req r) {
        return Server.Reply.status(404, "text/plain", "no such media: " + r.path());
    }
}

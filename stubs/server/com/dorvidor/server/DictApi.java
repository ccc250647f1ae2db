// Part of the backend stand-in (see Server): the dictionary of the tap-a-word popup, the dictionary
// details page and the offline dictionary download (/api/v1/Dictionary/search, lookup, getAllDict),
// and the pronunciation audio the entries name (/dict/audio/<uk|us>/<word>.wav, a tone it writes).
// Entries come from data/dict.json; a word is found by itself or by one of its forms (took -> take).
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

final class DictApi {
    private DictApi() {
    }

    /** getAllDict's page size. */
    static final int PAGE_SIZE = 500;

    static void register(Server s) {
        s.route("/api/v1/Dictionary/search", DictApi::search);
        s.route("/api/v1/Dictionary/lookup", DictApi::lookup);
        s.route("/api/v1/Dictionary/getAllDict", DictApi::allDict);
        s.prefix("/dict/audio/", DictApi::audio);
    }

    private static String norm(String s) {
        return s == null ? "" : s.trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
    }

    private static JsonObject phrase(JsonObject e) {
        return Json.obj("word", Json.str(e, "word", ""), "trans", Json.str(e, "trans", ""),
                "trans_ug", Json.str(e, "trans_ug", ""));
    }

    /** Words and phrases starting with keyword: the word itself first, then with second "keyword second". Ten at most. */
    static Object search(Req r) {
        String key = norm(r.param("keyword"));
        String second = norm(r.param("second"));
        JsonArray out = new JsonArray();
        if (key.isEmpty()) return Json.ok(out);
        JsonArray all = r.store().arr("dict");
        for (String first : new String[]{key, second.isEmpty() ? null : key + " " + second}) {
            for (JsonElement el : all) {
                if (norm(Json.str(el.getAsJsonObject(), "word", "")).equals(first)) {
                    out.add(phrase(el.getAsJsonObject()));
                }
            }
        }
        for (JsonElement el : all) {
            JsonObject e = el.getAsJsonObject();
            String w = norm(Json.str(e, "word", ""));
            if (out.size() >= 10) break;
            if (w.startsWith(key) && !w.equals(key) && !w.equals(key + " " + second)) out.add(phrase(e));
        }
        return Json.ok(out);
    }

    /** The entry of word, or of the word one of its forms is; code -2 when the dictionary lacks it. */
    static Object lookup(Req r) {
        String word = norm(r.param("word"));
        if (word.isEmpty()) return Json.fail(0, "word required");
        JsonArray all = r.store().arr("dict");
        JsonObject found = null;
        for (JsonElement el : all) {
            if (norm(Json.str(el.getAsJsonObject(), "word", "")).equals(word)) found = el.getAsJsonObject();
        }
        for (int i = 0; found == null && i < all.size(); i++) {
            JsonObject e = all.get(i).getAsJsonObject();
            JsonArray forms = e.has("word_forms") ? e.getAsJsonArray("word_forms") : new JsonArray();
            for (JsonElement f : forms) {
                if (norm(Json.str(f.getAsJsonObject(), "word", "")).equals(word)) found = e;
            }
        }
        if (found == null) return Json.fail(-2, "no such word: " + word);
        String w = Json.str(found, "word", "");
        JsonArray dictPhrase = new JsonArray();
        for (JsonElement el : all) {
            String other = norm(Json.str(el.getAsJsonObject(), "word", ""));
            if (other.startsWith(norm(w) + " ")) dictPhrase.add(phrase(el.getAsJsonObject()));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("word", w);
        bean.add("adjective", found.get("adjective"));
        bean.addProperty("trans", Json.str(found, "trans", ""));
        bean.addProperty("trans_ug", Json.str(found, "trans_ug", ""));
        bean.addProperty("word_initials", w.isEmpty() ? "" : w.substring(0, 1).toUpperCase(Locale.ROOT));
        bean.add("main_translations", found.get("main_translations"));
        bean.add("pronunciation", pronunciation(r.origin(), found));
        bean.add("word_forms", found.get("word_forms"));
        bean.add("exam_levels", found.get("exam_levels"));
        bean.add("phrase", found.get("phrase"));
        bean.add("dict_phrase", dictPhrase);
        return Json.ok(bean);
    }

    private static JsonArray pronunciation(String origin, JsonObject e) {
        JsonArray out = new JsonArray();
        JsonObject phones = e.has("phones") ? e.getAsJsonObject("phones") : new JsonObject();
        String w = Json.str(e, "word", "").replace(" ", "%20");
        for (Map.Entry<String, JsonElement> p : phones.entrySet()) {
            out.add(Json.obj("key", p.getKey(), "phone", p.getValue().getAsString(),
                    "url", origin + "/dict/audio/" + p.getKey() + "/" + w + ".wav"));
        }
        return out;
    }

    /** Entries after id, a page at a time, in the offline store's flat form (lists as JSON text). */
    static Object allDict(Req r) {
        long after = r.longParam("id", 0);
        int page = Math.max(1, r.intParam("page", 1));
        JsonArray rows = new JsonArray();
        for (JsonElement el : r.store().arr("dict")) {
            JsonObject e = el.getAsJsonObject();
            if (Json.num(e, "id", 0) <= after) continue;
            String w = Json.str(e, "word", "");
            rows.add(Json.obj("id", Json.num(e, "id", 0), "word", w,
                    "adjective", Json.GSON.toJson(e.get("adjective")),
                    "main_translations", Json.GSON.toJson(e.get("main_translations")),
                    "pronunciation", Json.GSON.toJson(pronunciation(r.origin(), e)),
                    "trans", Json.str(e, "trans", ""), "trans_ug", Json.str(e, "trans_ug", ""),
                    "wordInitials", w.isEmpty() ? "" : w.substring(0, 1).toUpperCase(Locale.ROOT)));
        }
        int lastPage = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return Json.ok(Json.obj("total", rows.size(), "per_page", PAGE_SIZE, "current_page", page,
                "last_page", lastPage, "data", Json.page(rows, page, PAGE_SIZE)));
    }

    /** A 16 kHz mono WAV: one short tone a letter of the word, higher for "us" than for "uk". */
    static Object audio(Req r) throws Exception {
        String rest = r.path().substring("/dict/audio/".length());
        int slash = rest.indexOf('/');
        if (slash < 0 || !rest.endsWith(".wav")) return Server.Reply.status(404, "text/plain", "no such audio");
        String key = rest.substring(0, slash);
        String word = URLDecoder.decode(rest.substring(slash + 1, rest.length() - 4), "UTF-8");
        int rate = 16000;
        double freq = "us".equals(key) ? 523.25 : 440.0;
        int samples = rate / 10 * Math.max(1, Math.min(word.length(), 20));
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int i = 0; i < samples; i++) {
            short v = (short) (Math.sin(2 * Math.PI * freq * i / rate) * 8000);
            pcm.write(v & 0xff);
            pcm.write((v >> 8) & 0xff);
        }
        byte[] data = pcm.toByteArray();
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        wav.write("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(wav, 36 + data.length, 4);
        wav.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(wav, 16, 4);
        le(wav, 1, 2);
        le(wav, 1, 2);
        le(wav, rate, 4);
        le(wav, rate * 2, 4);
        le(wav, 2, 2);
        le(wav, 16, 2);
        wav.write("data".getBytes(StandardCharsets.US_ASCII));
        le(wav, data.length, 4);
        wav.write(data);
        return Server.Reply.bytes("audio/wav", wav.toByteArray());
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write((v >> (8 * i)) & 0xff);
    }
}

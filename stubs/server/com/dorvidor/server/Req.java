// Part of the backend stand-in (see Server): one request as the app sends it. Parameters come from
// the query (Retrofit @Url paths with "?k=v", @QueryMap, xUtils GET), from a form body (@FieldMap,
// xUtils POST), from a JSON body (RetrofitHelper.postJson) or from multipart parts (uploads).
package com.dorvidor.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {

    /** One uploaded file part. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final HttpExchange ex;
    private final Server server;
    private final String method;
    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Part> files = new LinkedHashMap<>();
    private final byte[] body;

    Req(HttpExchange ex, Server server) throws IOException {
        this.ex = ex;
        this.server = server;
        this.method = ex.getRequestMethod();
        this.path = basePath(ex.getRequestURI().getRawPath());
        parseForm(ex.getRequestURI().getRawQuery());
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length > 0) {
            if (type.startsWith("multipart/")) {
                parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"));
            } else if (type.contains("json") || body[0] == '{') {
                parseJson(new String(body, StandardCharsets.UTF_8));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    public Server server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** Query, form, JSON or multipart field; null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long longParam(String name, long def) {
        try {
            return Long.parseLong(param(name, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public Map<String, String> params() {
        return params;
    }

    public Part file(String name) {
        return files.get(name);
    }

    public Map<String, Part> files() {
        return files;
    }

    public byte[] body() {
        return body;
    }

    /** The language the app asks in (header "lang", else the "lang" parameter), "ug" by default. */
    public String lang() {
        String l = header("lang");
        if (l == null || l.isEmpty()) l = param("lang");
        return l == null || l.isEmpty() ? "ug" : l;
    }

    /** The client's address as this server saw it. */
    public String remoteIp() {
        return ex.getRemoteAddress().getAddress().getHostAddress();
    }

    /** The "token" header, "" when absent. */
    public String token() {
        String t = header("token");
        return t == null ? "" : t;
    }

    /** The user whose token this request carries, or null. */
    public JsonObject user() {
        return store().userByToken(token());
    }

    /** The origin the client used ("http://localhost:N"): answers name the server as it was reached. */
    public String origin() {
        String host = header("Host");
        return "http://" + (host == null || host.isEmpty() ? "localhost:" + server.port() : host);
    }

    /**
     * The app joins its base URLs with paths that start with "/" (GY_URL + "/static/...", BASE_RES +
     * "/App/store"), which a real host takes as one slash; this server's request line parser refuses
     * a path starting with "//". So every base URL the server hands out carries a first segment
     * "/_&lt;host&gt;" ("/_api/", "/_res/", ...; the app's setting gives "/_/"), dropped here with the
     * doubled slashes: "/_res//App/store" is "/App/store".
     */
    static String basePath(String raw) {
        String p = raw == null || raw.isEmpty() ? "/" : raw.replaceAll("/{2,}", "/");
        if (p.startsWith("/_") && !p.startsWith("/_stub/")) {
            int next = p.indexOf('/', 1);
            p = next < 0 ? "/" : p.substring(next);
        }
        return p;
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseJson(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                params.put(f.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException ignored) {
            parseForm(text);
        }
    }

    private void parseMultipart(String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null, fileName = null, type = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) files.put(name, new Part(name, decode(fileName), type, data));
                else params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) return piece.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}

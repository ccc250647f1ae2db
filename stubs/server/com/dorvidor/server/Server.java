// Stands in for the app's backend (the API, resource, translation, CDN and config hosts): a small
// server on loopback that keeps its data in plain files (stubs/server/data) and computes each answer
// from that data and the request. One file per area registers its paths; this one routes.
package com.dorvidor.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Server {

    /** One path's answer: a Reply, a String (sent as JSON text) or anything Gson writes. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();

    private Server(int port, Path dataDir) throws IOException {
        store = new Store(dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        // files the data directory holds as they are: html pages (agreements, the mini game), images
        prefix("/static/", Server::dataFile);
        prefix("/upload/", Server::dataFile);
        // each area adds its paths; a part adds its own file and its line here
        StartApi.register(this);
        LoginApi.register(this);
        AiApi.register(this);
        NetDiagApi.register(this);
        DictApi.register(this);
        HomeApi.register(this);
        SearchApi.register(this);
        BrowseApi.register(this);
        AccountApi.register(this);
        ShopApi.register(this);
        AppLoginApi.register(this);
        KefuApi.register(this);
        DownloadApi.register(this);
        WidgetApi.register(this);
        UpdateApi.register(this);
        DetailApi.register(this);
        RoomApi.register(this);
        MatchApi.register(this);
        AdminApi.register(this);
    }

    /** Starts on loopback; port 0 takes a free port. Data from stubs/server/data unless -Dsinzar.server.data says otherwise. */
    public static Server start(int port) throws IOException {
        return start(port, defaultDataDir());
    }

    public static Server start(int port, Path dataDir) throws IOException {
        Server s = new Server(port, dataDir);
        s.http.start();
        return s;
    }

    static Path defaultDataDir() {
        String dir = System.getProperty("sinzar.server.data");
        return dir != null && !dir.isEmpty() ? Paths.get(dir) : Paths.get("stubs", "server", "data");
    }

    public void stop() {
        AiApi.stop(this);
        KefuApi.stop(this);
        RoomApi.stop(this);
        MatchApi.stop(this);
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The origin the app is pointed at (the value of the app's sinzar.server property). */
    public String url() {
        return "http://localhost:" + port();
    }

    public Store store() {
        return store;
    }

    /** The maintenance switch: the config's weihu_conf (WeihuActivity with this message when on). */
    public void maintenance(boolean on, String message) {
        StartApi.setMaintenance(this, on, message);
    }

    /** Off: the config URL answers HTTP 503, as when the config host is down. */
    public void configAnswers(boolean on) {
        StartApi.setConfigAnswering(this, on);
    }

    /** "METHOD /path" of every request so far, oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Exact path, compared without case (the app spells /api/LoginV2 and /api/loginV2 alike). */
    public void route(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    /** Every path starting with prefix (static files, images). */
    public void prefix(String prefix, Handler h) {
        prefixes.put(prefix.toLowerCase(Locale.ROOT), h);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req req = new Req(ex, this);
            synchronized (requests) {
                requests.add(req.method() + " " + req.path());
            }
            Handler h = find(req.path());
            out = h == null ? Reply.status(404, "text/plain", "no such path: " + req.path()) : h.handle(req);
        } catch (Exception e) {
            out = Reply.status(500, "text/plain", String.valueOf(e));
        }
        Reply r = out instanceof Reply ? (Reply) out
                : Reply.status(200, "application/json; charset=utf-8",
                out instanceof String ? (String) out : Json.GSON.toJson(out));
        for (Map.Entry<String, String> e : r.headers.entrySet()) {
            ex.getResponseHeaders().set(e.getKey(), e.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", r.contentType);
        // each answer ends its connection: the app builds a new HTTP client for many of its requests, and the
        // idle connections of those clients would stay open in a long run (a test JVM runs out of sockets)
        ex.getResponseHeaders().set("Connection", "close");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(r.status, head || r.body.length == 0 ? -1 : r.body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(r.body);
            }
        }
        ex.close();
    }

    private static Object dataFile(Req r) throws IOException {
        byte[] data = r.store().file(r.path().substring(1));
        String p = r.path().toLowerCase(Locale.ROOT);
        // a picture of the data's that no file holds (posters, people, banners): a picture of one colour
        if (data == null && p.startsWith("/upload/") && (p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg"))) return DetailApi.posterFile(r);
        if (data == null) return Reply.status(404, "text/plain", "no such file: " + r.path());
        String type = p.endsWith(".html") ? "text/html; charset=utf-8"
                : p.endsWith(".png") ? "image/png"
                : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".json") ? "application/json; charset=utf-8"
                : p.endsWith(".js") ? "application/javascript"
                : p.endsWith(".css") ? "text/css"
                : p.endsWith(".zip") ? "application/zip"
                : "application/octet-stream";
        return Reply.bytes(type, data);
    }

    private Handler find(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        Handler h = routes.get(p);
        if (h == null && p.endsWith("/") && p.length() > 1) h = routes.get(p.substring(0, p.length() - 1));
        if (h != null) return h;
        String best = null;
        for (String pre : prefixes.keySet()) {
            if (p.startsWith(pre) && (best == null || pre.length() > best.length())) best = pre;
        }
        return best == null ? null : prefixes.get(best);
    }

    /** A raw answer: status, content type, body and extra headers. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        private Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply status(int status, String contentType, String body) {
            return new Reply(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }

        /** HTTP 401 with the envelope: the app's clients take it as "log in again". */
        public static Reply unauthorized() {
            return status(401, "application/json; charset=utf-8", Json.GSON.toJson(Json.fail(401, "login required")));
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** java ... com.dorvidor.server.Server --port N [--data DIR] [--weihu MESSAGE] */
    public static void main(String[] args) throws IOException {
        int port = 8080;
        Path data = defaultDataDir();
        String weihu = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--data": data = Paths.get(args[i + 1]); break;
                case "--weihu": weihu = args[i + 1]; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        Server s = start(port, data);
        if (weihu != null) s.maintenance(true, weihu.replace("\\n", "\n"));
        System.out.println("stub server on " + s.url() + " (data " + data.toAbsolutePath()
                + ", writes to " + s.store().workDir() + "); run the app with -Dsinzar.server=" + s.url());
    }
}

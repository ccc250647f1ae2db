// Part of the backend stand-in (see Server): the customer-service chat socket. The JDK's
// HTTP server cannot upgrade to WebSocket, so it listens on a port of its own on loopback (wsUrl).
// userInit answers init_success and the user's history; a user_message is kept, confirmed
// (message_success), marked read and answered by the service with the reply of data/kefu.json
// whose keywords the text contains (else its default); "ping" answers "pong"; user_read marks the
// service's messages to the user read. /api/userCenter/getKefuUnreadCount counts those still unread.
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class KefuApi {
    private KefuApi() {
    }

    private static final Map<Server, ServerSocket> SOCKETS = new ConcurrentHashMap<>();

    static void register(Server s) {
        try {
            SOCKETS.put(s, listen("stub-kefu", out -> text -> {
                for (String answer : answer(s.store(), text)) {
                    send(out, 1, answer.getBytes(StandardCharsets.UTF_8));
                }
            }));
        } catch (IOException e) {
            throw new IllegalStateException("kefu socket", e);
        }
        s.route("/api/userCenter/getKefuUnreadCount", KefuApi::unreadCount);
        // the numbers of the cooperation page (KefuListFragment): data/kefu.json cooperation
        s.route("/api/index/getCooperationInfo", r -> Json.ok(r.store().obj("kefu").get("cooperation")));
    }

    /** The service's messages (every message_type but the user's own 0) to the caller that it has not read yet. */
    private static Object unreadCount(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        long userId = Json.num(u, "id", 0);
        int n = 0;
        synchronized (r.store()) {
            for (JsonElement e : r.store().arr("kefu_messages")) {
                JsonObject m = e.getAsJsonObject();
                if (Json.num(m, "user_id", -1) == userId && Json.num(m, "message_type", 0) != 0 && Json.num(m, "status", 0) == 0) n++;
            }
        }
        return Json.ok(n);
    }

    /** The customer-service socket's address, what the config's kefu_socket_url names. */
    public static String wsUrl(Server s) {
        return "ws://localhost:" + SOCKETS.get(s).getLocalPort() + "/wss/";
    }

    static void stop(Server s) {
        ServerSocket socket = SOCKETS.remove(s);
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
    }

    /** What one WebSocket connection does with the app's text frames, and when it ends (byApp: a close frame). */
    interface Session {
        void text(String text) throws IOException;

        default void ended(boolean byApp) {
        }
    }

    /**
     * A WebSocket listener on a loopback port of its own (the JDK's HTTP server cannot upgrade): each
     * connection's handshake, then its frames; open makes the connection's session, null refusing it.
     * The socket, RoomApi's and MatchApi's share it.
     */
    static ServerSocket listen(String name, java.util.function.Function<OutputStream, Session> open) throws IOException {
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket c = socket.accept();
                    Thread conn = new Thread(() -> serve(c, open), name + "-conn");
                    conn.setDaemon(true);
                    conn.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, name + "-socket");
        t.setDaemon(true);
        t.start();
        return socket;
    }

    private static void serve(Socket socket, java.util.function.Function<OutputStream, Session> open) {
        Session session = null;
        boolean closed = false;
        try (Socket sock = socket) {
            InputStream in = sock.getInputStream();
            OutputStream out = sock.getOutputStream();
            String key = null;
            for (String line : readHead(in).split("\r\n")) {
                int c = line.indexOf(':');
                if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase("Sec-WebSocket-Key")) key = line.substring(c + 1).trim();
            }
            if (key != null) session = open.apply(out);
            if (session == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            DataInputStream din = new DataInputStream(in);
            while (true) {
                int b0 = din.read();
                if (b0 < 0) return;
                int b1 = din.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) len = din.readUnsignedShort();
                else if (len == 127) len = din.readLong();
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) din.readFully(mask);
                byte[] payload = new byte[(int) len];
                din.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                int op = b0 & 0x0f;
                if (op == 8) {
                    closed = true;
                    send(out, 8, payload);
                    return;
                } else if (op == 9) {
                    send(out, 10, payload);
                } else if (op == 1) {
                    session.text(new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (session != null) session.ended(closed);
        }
    }

    private static String event(String name, Object data) {
        return Json.GSON.toJson(Json.obj("event", name, "data", data));
    }

    /** The frames the service sends back for one frame of the app. */
    static String[] answer(Store st, String text) {
        if ("ping".equals(text)) return new String[]{"pong"};
        JsonObject frame;
        try {
            frame = Json.parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return new String[0];
        }
        JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
        long userId = Json.num(data, "user_id", 0);
        JsonObject kefu = st.obj("kefu");
        switch (Json.str(frame, "event", "")) {
            case "userInit": {
                JsonArray history = new JsonArray();
                for (JsonElement e : st.arr("kefu_messages")) {
                    if (Json.num(e.getAsJsonObject(), "user_id", -1) == userId) history.add(e);
                }
                return new String[]{
                        event("init_success", Json.obj("time", 30, "kefu_name", Json.str(kefu, "kefu_name", ""),
                                "kefu_icon", "", "tips", Json.obj("enabled", true, "type", "info",
                                        "text", Json.str(kefu, "welcome", "")))),
                        event("message", history)};
            }
            case "user_message": {
                String asked;
                try {
                    asked = new String(Base64.getMimeDecoder().decode(Json.str(data, "content", "")), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    return new String[]{event("message_fail", null)};
                }
                String now = AccountApi.date(System.currentTimeMillis());
                JsonObject mine = Json.obj("message_id", Json.num(data, "message_id", 0), "user_id", userId,
                        "content", Json.str(data, "content", ""), "content_type", Json.num(data, "content_type", 1),
                        "message_type", 0, "status", 1, "insert_time", now);
                String reply = reply(kefu, asked);
                JsonObject theirs = Json.obj("message_id", System.currentTimeMillis(), "user_id", userId,
                        "content", Base64.getEncoder().encodeToString(reply.getBytes(StandardCharsets.UTF_8)),
                        "content_type", 1, "message_type", 1, "status", 0, "insert_time", now,
                        "kefu_name", Json.str(kefu, "kefu_name", ""), "kefu_icon", "");
                synchronized (st) {
                    st.arr("kefu_messages").add(mine);
                    st.arr("kefu_messages").add(theirs);
                    st.save("kefu_messages");
                }
                JsonArray one = new JsonArray();
                one.add(theirs);
                return new String[]{event("message_success", null), event("read", null), event("message", one)};
            }
            case "user_read": {
                synchronized (st) {
                    for (JsonElement e : st.arr("kefu_messages")) {
                        JsonObject m = e.getAsJsonObject();
                        if (Json.num(m, "user_id", -1) == userId && Json.num(m, "message_type", 0) != 0) m.addProperty("status", 1);
                    }
                    st.save("kefu_messages");
                }
                return new String[0];
            }
            default:
                return new String[0];
        }
    }

    private static String reply(JsonObject kefu, String asked) {
        String lower = asked.toLowerCase(Locale.ROOT);
        JsonArray replies = kefu.getAsJsonArray("replies");
        if (replies != null) {
            for (JsonElement e : replies) {
                for (JsonElement k : e.getAsJsonObject().getAsJsonArray("keywords")) {
                    if (lower.contains(k.getAsString().toLowerCase(Locale.ROOT))) return Json.str(e.getAsJsonObject(), "answer", "");
                }
            }
        }
        return Json.str(kefu, "default", "");
    }

    static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c, state = 0;
        while (state < 4 && (c = in.read()) >= 0) {
            b.write(c);
            state = (c == '\r' && (state == 0 || state == 2)) || (c == '\n' && (state == 1 || state == 3)) ? state + 1 : 0;
        }
        return b.toString(StandardCharsets.US_ASCII);
    }

    static synchronized void send(OutputStream out, int op, byte[] data) throws IOException {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x80 | op);
        if (data.length < 126) {
            f.write(data.length);
        } else if (data.length < 65536) {
            f.write(126);
            f.write(data.length >> 8);
            f.write(data.length & 0xff);
        } else {
            f.write(127);
            for (int i = 7; i >= 0; i--) f.write((int) ((long) data.length >> (8 * i)) & 0xff);
        }
        f.write(data);
        out.write(f.toByteArray());
        out.flush();
    }
}

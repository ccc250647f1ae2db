// Part of the backend stand-in (see Server): the live match room socket (LiveDetailFragment, the
// config's match_socket). The JDK's HTTP server cannot upgrade to WebSocket, so it listens on a port
// of its own on loopback (wsUrl), framed as KefuApi's. "init" keeps the user's id, name and avatar on
// the connection and answers init_success with the user's mute state, then config with the ping
// interval; "join_room" puts the connection in the room and tells the room its member count
// (users_change); a "msg" of a user not muted goes to every member of the room with the sender's
// name and avatar; an inspector's "jinyan" mutes the user named (kept in match_jinyan), tells that
// user (jinyan_action) and takes the user's messages out of the room (delete_msg); "ping" answers
// pong. GET api/sport/scoreChage (an inspector's) keeps the score on the match and sends it to the
// match's rooms (score_change).
package com.dorvidor.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class MatchApi {
    private MatchApi() {
    }

    /** The heartbeat the app is told to keep, in ms. */
    static final int PING_MS = 30000;

    private static final Map<Server, ServerSocket> SOCKETS = new ConcurrentHashMap<>();
    private static final Map<Server, List<Conn>> CONNS = new ConcurrentHashMap<>();
    private static final AtomicLong MESSAGE_IDS = new AtomicLong();

    /** One app connection: who it is (init) and the room it joined. */
    private static final class Conn {
        final OutputStream out;
        long userId = -1;
        String name = "", avatar = "";
        volatile String room;

        Conn(OutputStream out) {
            this.out = out;
        }
    }

    static void register(Server s) {
        try {
            CONNS.put(s, new CopyOnWriteArrayList<>());
            SOCKETS.put(s, KefuApi.listen("stub-match", out -> {
                List<Conn> conns = CONNS.get(s);
                if (conns == null) return null;
                Conn conn = new Conn(out);
                conns.add(conn);
                return new KefuApi.Session() {
                    @Override
                    public void text(String text) {
                        frame(s, conn, text);
                    }

                    @Override
                    public void ended(boolean byApp) {
                        conns.remove(conn);
                        if (conn.room != null) usersChange(s, conn.room);
                    }
                };
            }));
        } catch (IOException e) {
            throw new IllegalStateException("match socket", e);
        }
        s.route("/api/sport/scoreChage", MatchApi::score);
    }

    /** The match room socket's address, what the config's match_socket names. */
    public static String wsUrl(Server s) {
        return "ws://localhost:" + SOCKETS.get(s).getLocalPort() + "/";
    }

    static void stop(Server s) {
        ServerSocket socket = SOCKETS.remove(s);
        CONNS.remove(s);
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
    }

    private static String message(String type, Object data) {
        return Json.GSON.toJson(Json.obj("type", type, "data", data));
    }

    private static void send(Conn c, String text) {
        try {
            KefuApi.send(c.out, 1, text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    private static void toRoom(Server s, String room, String text) {
        List<Conn> conns = CONNS.get(s);
        if (conns == null) return;
        for (Conn c : conns) {
            if (room.equals(c.room)) send(c, text);
        }
    }

    private static void usersChange(Server s, String room) {
        long count = CONNS.getOrDefault(s, List.of()).stream().filter(c -> room.equals(c.room)).count();
        toRoom(s, room, message("users_change", Json.obj("count", count)));
    }

    /** The user's mute (match_jinyan), or null. */
    private static JsonObject muted(Store st, long userId) {
        synchronized (st) {
            for (JsonElement e : st.arr("match_jinyan")) {
                if (Json.num(e.getAsJsonObject(), "user_id", -2) == userId) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean inspector(Store st, long userId) {
        JsonObject u = st.user(userId);
        return u != null && Json.num(u, "is_inspector", 0) == 1;
    }

    /** One frame of the app. */
    private static void frame(Server s, Conn c, String text) {
        JsonObject frame;
        try {
            frame = Json.parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
        Store st = s.store();
        switch (Json.str(frame, "type", "")) {
            case "ping":
                send(c, message("pong", null));
                break;
            case "init": {
                c.userId = Json.num(data, "user_id", -1);
                c.name = Json.str(data, "user_name", "");
                c.avatar = Json.str(data, "user_avatar", "");
                JsonObject mute = muted(st, c.userId);
                send(c, message("init_success", Json.obj("jinyan", mute == null ? 0 : 1, "msg", mute == null ? "" : Json.str(mute, "msg", ""))));
                send(c, message("config", Json.obj("pingInterval", PING_MS)));
                break;
            }
            case "join_room": {
                String room = Json.str(data, "room_id", "");
                if (c.userId < 0 || room.isEmpty()) return;
                String old = c.room;
                c.room = room;
                if (old != null && !old.equals(room)) usersChange(s, old);
                usersChange(s, room);
                break;
            }
            case "msg": {
                String body = Json.str(data, "text", "").trim();
                if (c.room == null || body.isEmpty()) return;
                JsonObject mute = muted(st, c.userId);
                if (mute != null) {
                    send(c, message("jinyan_action", Json.obj("msg", Json.str(mute, "msg", ""))));
                    return;
                }
                toRoom(s, c.room, message("msg", Json.obj("id", MESSAGE_IDS.incrementAndGet(), "text", body,
                        "user", Json.obj("user_id", c.userId, "user_name", c.name, "user_avatar", c.avatar))));
                break;
            }
            case "jinyan": {
                if (c.room == null || !inspector(st, c.userId)) return;
                JsonObject params;
                try {
                    params = Json.parse(new String(Base64.getMimeDecoder().decode(Json.str(data, "params", "")), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    return;
                }
                long target = Json.num(params, "user_id", -1);
                if (target < 0 || muted(st, target) != null) return;
                String reason = "Muted for: " + Json.str(params, "msg", "");
                synchronized (st) {
                    st.arr("match_jinyan").add(Json.obj("user_id", target, "msg", reason, "by", c.userId, "room_id", c.room));
                    st.save("match_jinyan");
                }
                for (Conn other : CONNS.getOrDefault(s, List.of())) {
                    if (other.userId == target) send(other, message("jinyan_action", Json.obj("msg", reason)));
                }
                toRoom(s, c.room, message("delete_msg", Json.obj("delete_type", "user_id", "user_id", target)));
                break;
            }
            default:
                break;
        }
    }

    // GET match_id, fs_A, fs_B (an inspector's): the score kept on the match and sent to its rooms
    private static Object score(Req r) {
        JsonObject u = r.user();
        if (u == null) return Server.Reply.unauthorized();
        if (Json.num(u, "is_inspector", 0) != 1) return Json.fail(0, "not allowed");
        Store st = r.store();
        JsonObject match = null;
        synchronized (st) {
            for (JsonElement e : st.obj("home").getAsJsonArray("matches")) {
                if (Json.num(e.getAsJsonObject(), "id", -1) == r.longParam("match_id", -1)) match = e.getAsJsonObject();
            }
            if (match == null) return Json.fail(0, "no such match");
            match.addProperty("fs_A", r.param("fs_A", ""));
            match.addProperty("fs_B", r.param("fs_B", ""));
            st.save("home");
        }
        String change = message("score_change", Json.obj("fs_A", Json.str(match, "fs_A", ""), "fs_B", Json.str(match, "fs_B", "")));
        for (JsonElement e : match.getAsJsonArray("sources")) {
            String room = Json.str(e.getAsJsonObject(), "room_id", "");
            if (!room.isEmpty()) toRoom(r.server(), room, change);
        }
        return Json.ok(Json.obj("fs_A", Json.str(match, "fs_A", ""), "fs_B", Json.str(match, "fs_B", "")));
    }
}

// Part of the backend stand-in (see Server): watch-together rooms beside DetailApi's
// createRoom/checkRoom. The room socket that the config's sinzar_socket_url names listens on a port of
// its own on loopback, as KefuApi's does. It keeps who is in which room: init names the user (config
// and init_success), join_room puts it in (join_room and users_change to the room), a msg is kept and
// sent to the room, the host's player_event, source_change and token_change go to the others (source
// and token are kept on the room), get_player_event is handed to the host. A host who closes the
// socket closes the room (close_room); one whose connection drops hands the room to the guest there
// longest (admin_change); a guest who leaves is an exit_room. Also /api/YiQiKan/getMovieInfoByRoom?num=
// (the clipboard preview) and /api/YiQiKan/getRoomMessages?room_id=&last_id= (the kept messages,
// newest first, a page of them older than last_id).
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RoomApi {
    private static final int PING_INTERVAL = 30000;
    private static final int PAGE = 20;
    private static final Map<Server, ServerSocket> SOCKETS = new ConcurrentHashMap<>();
    /** Per server: the connections in each room, in the order they joined. */
    private static final Map<Server, Map<String, List<Conn>>> MEMBERS = new ConcurrentHashMap<>();

    private RoomApi() {
    }

    /** One connection: its user once init named it, the room it joined. */
    private static final class Conn {
        final OutputStream out;
        JsonObject user;
        String roomId;

        Conn(OutputStream out) {
            this.out = out;
        }

        long userId() {
            return user == null ? -1 : Json.num(user, "user_id", -1);
        }
    }

    static void register(Server s) {
        s.route("/api/YiQiKan/getMovieInfoByRoom", RoomApi::movieInfo);
        s.route("/api/YiQiKan/getRoomMessages", RoomApi::messages);
        try {
            MEMBERS.put(s, new HashMap<>());
            SOCKETS.put(s, KefuApi.listen("stub-room", out -> {
                Conn conn = new Conn(out);
                return new KefuApi.Session() {
                    @Override
                    public void text(String text) {
                        frame(s, conn, text);
                    }

                    @Override
                    public void ended(boolean byApp) {
                        leave(s, conn, byApp);
                    }
                };
            }));
        } catch (IOException e) {
            throw new IllegalStateException("room socket", e);
        }
    }

    /** The room socket's address, what the config's sinzar_socket_url names. */
    public static String wsUrl(Server s) {
        return "ws://localhost:" + SOCKETS.get(s).getLocalPort() + "/wss/";
    }

    static void stop(Server s) {
        ServerSocket socket = SOCKETS.remove(s);
        MEMBERS.remove(s);
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
    }

    private static JsonArray rooms(Store st) {
        return st.obj("detail").getAsJsonArray("rooms");
    }

    /** An open room by its six-digit number or by its id, or null. */
    private static JsonObject room(Store st, String key, String value) {
        for (JsonElement e : rooms(st)) {
            JsonObject r = e.getAsJsonObject();
            if (Json.str(r, key, "").equals(value) && !Json.str(r, "closed", "false").equals("true")) return r;
        }
        return null;
    }

    // GET num=: the title the room plays, for the sheet that offers to join it
    private static Object movieInfo(Req r) {
        Store st = r.store();
        synchronized (st) {
            JsonObject room = room(st, "num", r.param("num", ""));
            if (room == null) return Json.fail(0, "no such room");
            JsonObject t = Catalog.title(st, Json.num(room, "movie_id", -1));
            return Json.ok(Json.obj("num", room.get("num"), "movie_id", room.get("movie_id"),
                    "name", Json.str(t, "name", ""), "v_pos", Json.str(t, "v_pos", "")));
        }
    }

    // GET room_id=&last_id=: the room's messages older than last_id (all when none), newest first
    private static Object messages(Req r) {
        if (r.user() == null) return Server.Reply.unauthorized();
        String roomId = r.param("room_id", "");
        long lastId = r.longParam("last_id", Long.MAX_VALUE);
        JsonArray out = new JsonArray();
        synchronized (r.store()) {
            JsonArray all = r.store().arr("room_messages");
            for (int i = all.size() - 1; i >= 0 && out.size() < PAGE; i--) {
                JsonObject m = all.get(i).getAsJsonObject();
                if (Json.str(m, "room_id", "").equals(roomId) && Json.num(m, "id", 0) < lastId) out.add(m);
            }
        }
        return Json.ok(out);
    }

    private static String event(String type, Object data) {
        return Json.GSON.toJson(Json.obj("type", type, "data", data));
    }

    private static void send(Conn c, String text) {
        try {
            KefuApi.send(c.out, 1, text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    private static void toAll(List<Conn> in, Conn except, String text) {
        for (Conn c : in) if (c != except) send(c, text);
    }

    private static JsonArray users(List<Conn> in) {
        JsonArray a = new JsonArray();
        for (Conn c : in) a.add(c.user);
        return a;
    }

    /** Keeps a room event (join_room, msg, exit_room, admin_change) and gives it as the room's sockets send it. */
    private static JsonObject keep(Store st, String roomId, String type, JsonObject user, String text) {
        synchronized (st) {
            JsonArray all = st.arr("room_messages");
            JsonObject m = Json.obj("id", st.nextId(all), "room_id", roomId, "type", type, "text", text, "user", user,
                    "time", System.currentTimeMillis() / 1000);
            all.add(m);
            st.save("room_messages");
            return m;
        }
    }

    /** One text frame of the app: {"type": ..., "data": {...}}. */
    private static void frame(Server s, Conn me, String text) {
        JsonObject f;
        try {
            f = Json.parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String type = Json.str(f, "type", "");
        JsonObject data = f.has("data") && f.get("data").isJsonObject() ? f.getAsJsonObject("data") : new JsonObject();
        if ("ping".equals(type)) {
            send(me, event("pong", null));
            return;
        }
        if ("init".equals(type)) {
            me.user = Json.obj("user_id", Json.num(data, "user_id", 0), "user_name", Json.str(data, "user_name", ""),
                    "user_avatar", Json.str(data, "user_avatar", ""));
            send(me, event("config", Json.obj("pingInterval", PING_INTERVAL)));
            send(me, event("init_success", me.user));
            return;
        }
        if (me.user == null) return;
        Store st = s.store();
        Map<String, List<Conn>> rooms = MEMBERS.get(s);
        if (rooms == null) return;
        synchronized (rooms) {
            String roomId = Json.str(data, "room_id", "");
            JsonObject room;
            synchronized (st) {
                room = room(st, "room_id", roomId);
            }
            if (room == null) {
                send(me, event("close_room", Json.obj("room_id", roomId)));
                return;
            }
            boolean host = Json.num(room, "user_id", -1) == me.userId();
            if ("join_room".equals(type)) {
                if (me.roomId != null) return;
                me.roomId = roomId;
                List<Conn> in = rooms.computeIfAbsent(roomId, k -> new ArrayList<>());
                in.add(me);
                toAll(in, null, event("join_room", keep(st, roomId, "join_room", me.user, "")));
                toAll(in, null, event("users_change", users(in)));
                return;
            }
            if (!roomId.equals(me.roomId)) return;
            List<Conn> in = rooms.get(roomId);
            switch (type) {
                case "msg":
                    String said = Json.str(data, "text", "").trim();
                    if (!said.isEmpty()) toAll(in, null, event("msg", keep(st, roomId, "msg", me.user, said)));
                    break;
                case "player_event":
                    if (host) toAll(in, me, event("player_event", data));
                    break;
                case "source_change":
                case "token_change":
                    if (!host) break;
                    synchronized (st) {
                        for (String k : new String[]{"movie_id", "set_index", "quality", "token", "user_id"}) {
                            if (data.has(k)) room.add(k, data.get(k));
                        }
                        st.save("detail");
                    }
                    toAll(in, me, event(type, data));
                    break;
                case "get_player_event":
                    for (Conn c : in) {
                        if (c.userId() == Json.num(room, "user_id", -1)) send(c, event("get_player_event", Json.obj("room_id", roomId, "user", me.user)));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /** The connection ended: closed by its user (a close frame) or dropped. */
    private static void leave(Server s, Conn me, boolean closed) {
        Map<String, List<Conn>> rooms = MEMBERS.get(s);
        if (rooms == null || me.roomId == null) return;
        Store st = s.store();
        synchronized (rooms) {
            List<Conn> in = rooms.get(me.roomId);
            if (in == null || !in.remove(me)) return;
            JsonObject room;
            synchronized (st) {
                room = room(st, "room_id", me.roomId);
            }
            if (room == null) return;
            if (Json.num(room, "user_id", -1) != me.userId()) {
                toAll(in, null, event("exit_room", keep(st, me.roomId, "exit_room", me.user, "")));
                toAll(in, null, event("users_change", users(in)));
            } else if (closed || in.isEmpty()) {
                synchronized (st) {
                    room.addProperty("closed", true);
                    st.save("detail");
                }
                toAll(in, null, event("close_room", Json.obj("room_id", me.roomId)));
                rooms.remove(me.roomId);
            } else {
                Conn next = in.get(0);
                synchronized (st) {
                    room.addProperty("user_id", next.userId());
                    st.save("detail");
                }
                toAll(in, null, event("admin_change", keep(st, me.roomId, "admin_change", next.user, "")));
                toAll(in, null, event("users_change", users(in)));
            }
        }
    }
}

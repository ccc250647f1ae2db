// Part of the backend stand-in (see Server): its data. Every stubs/server/data/*.json file is copied
// at start into a fresh work directory; reads and writes go to that copy, so the repository stays as
// it is. Also the users the server registered and the tokens it issued (users.json, tokens.json).
package com.dorvidor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class Store {
    private final Path work;
    private final Map<String, JsonElement> cache = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(Path source) throws IOException {
        work = Files.createTempDirectory("sinzar-server-");
        work.toFile().deleteOnExit();
        copy(source, work);
    }

    private static void copy(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(from)) {
            for (Path p : ds) {
                Path target = to.resolve(p.getFileName().toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                    target.toFile().deleteOnExit();
                    copy(p, target);
                } else if (Files.isRegularFile(p)) {
                    Files.copy(p, target);
                    target.toFile().deleteOnExit();
                }
            }
        }
    }

    public Path workDir() {
        return work;
    }

    /** The parsed content of data/&lt;name&gt;.json (null when there is no such file). */
    public synchronized JsonElement get(String name) {
        JsonElement e = cache.get(name);
        if (e == null) {
            Path p = work.resolve(name + ".json");
            if (!Files.exists(p)) return null;
            try {
                e = Json.parse(Files.readString(p, StandardCharsets.UTF_8));
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
            cache.put(name, e);
        }
        return e;
    }

    public synchronized JsonObject obj(String name) {
        JsonElement e = get(name);
        if (e == null) {
            e = new JsonObject();
            cache.put(name, e);
        }
        return e.getAsJsonObject();
    }

    public synchronized JsonArray arr(String name) {
        JsonElement e = get(name);
        if (e == null) {
            e = new JsonArray();
            cache.put(name, e);
        }
        return e.getAsJsonArray();
    }

    /** Writes data/&lt;name&gt;.json back to the work copy. */
    public synchronized void save(String name) {
        JsonElement e = cache.get(name);
        if (e == null) return;
        try {
            Path p = work.resolve(name + ".json");
            Files.writeString(p, Json.GSON.toJson(e), StandardCharsets.UTF_8);
            p.toFile().deleteOnExit();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** A file the data directory holds as it is (images, html), or null. */
    public byte[] file(String relative) {
        Path p = work.resolve(relative).normalize();
        if (!p.startsWith(work) || !Files.isRegularFile(p)) return null;
        try {
            return Files.readAllBytes(p);
        } catch (IOException ex) {
            return null;
        }
    }

    /** One more than the largest "id" in the list. */
    public synchronized long nextId(JsonArray list) {
        long max = 0;
        for (JsonElement e : list) {
            if (e.isJsonObject()) max = Math.max(max, Json.num(e.getAsJsonObject(), "id", 0));
        }
        return max + 1;
    }

    public synchronized JsonObject findById(JsonArray list, long id) {
        for (JsonElement e : list) {
            if (e.isJsonObject() && Json.num(e.getAsJsonObject(), "id", -1) == id) return e.getAsJsonObject();
        }
        return null;
    }

    // users and tokens

    public synchronized JsonObject user(long id) {
        return findById(arr("users"), id);
    }

    public synchronized JsonObject userByMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (JsonElement e : arr("users")) {
            if (mobile.equals(Json.str(e.getAsJsonObject(), "mobile", null))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Registers a user (gives it the next id) and saves the list. */
    public synchronized JsonObject addUser(JsonObject user) {
        JsonArray users = arr("users");
        user.addProperty("id", nextId(users));
        users.add(user);
        save("users");
        return user;
    }

    /** Issues a fresh token for the user, remembers it and puts it into the user object. */
    public synchronized String issueToken(JsonObject user) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        String token = sb.toString();
        obj("tokens").addProperty(token, Json.num(user, "id", 0));
        save("tokens");
        user.addProperty("token", token);
        save("users");
        return token;
    }

    public synchronized JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        JsonElement id = obj("tokens").get(token);
        return id == null ? null : user(id.getAsLong());
    }

    public synchronized void revokeToken(String token) {
        obj("tokens").remove(token);
        save("tokens");
    }
}

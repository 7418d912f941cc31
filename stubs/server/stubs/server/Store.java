// Stand-in for the Kindalin backend's database (the MongoDB behind https://api.example/Service.svc/, which can't be
// had here): named collections of JSON records held in memory, loaded from the data file, plus the sign-in sessions.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

public final class Store {
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>(); // token -> user id
    private final Map<String, JsonObject> purchases = new HashMap<>(); // centre id -> {package, features}
    private final SecureRandom random = new SecureRandom();
    private long counter = System.currentTimeMillis() / 1000;
    private Path media; // the media files the stand-in holds: the data file's folder media/
    String url = "/"; // where the server answers (set when it starts), for the media URLs it gives

    /** Loads every top-level array of the data file as a collection ("centres", "users", "rooms", "children", ...). */
    public static Store load(Path dataFile) throws IOException {
        Store store = new Store();
        store.media = dataFile.toAbsolutePath().normalize().resolveSibling("media");
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    JsonObject rec = item.getAsJsonObject();
                    if (e.getKey().equals("centres")) { rec.remove("package"); rec.remove("features"); } // bought, not given
                    store.insert(e.getKey(), rec);
                }
            }
        }
        return store;
    }

    /** The centre's purchase: only a test's own call sets it; otherwise the centre has no paid package. */
    public synchronized void setCentrePackage(String centreId, String appPackage, String... skus) {
        JsonObject p = new JsonObject();
        p.addProperty("package", appPackage);
        JsonArray features = new JsonArray();
        for (String sku : skus) {
            JsonObject f = new JsonObject();
            f.addProperty("sku", sku);
            f.addProperty("feature", sku);
            features.add(f);
        }
        p.add("features", features);
        purchases.put(centreId, p);
    }

    synchronized JsonObject purchase(String centreId) {
        JsonObject p = purchases.get(centreId);
        if (p != null) return p.deepCopy();
        JsonObject none = new JsonObject();
        none.addProperty("package", "Free");
        none.add("features", new JsonArray());
        return none;
    }

    public synchronized String newId() {
        byte[] b = new byte[8];
        random.nextBytes(b);
        return String.format("%08x", counter++) + HexFormat.of().formatHex(b); // 24 hex digits like a Mongo ObjectId
    }

    public synchronized String newToken(String userId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        sessions.put(token, userId);
        return token;
    }

    /** The bytes of a media file the stand-in holds, by its storage path (image/sunnydays/...), or null. */
    public synchronized byte[] media(String path) {
        Path f = media == null ? null : media.resolve(path).normalize();
        try {
            return f != null && f.startsWith(media) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The user the token was issued to, or null. */
    public synchronized String sessionUser(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized List<JsonObject> all(String collection) {
        return new ArrayList<>(collections.getOrDefault(collection, List.of()));
    }

    /** Stores a record under a new (or its given) id, as {"_id":{"$oid":..}}, and returns the id. */
    public synchronized String insert(String collection, JsonObject rec) {
        String id = id(rec);
        if (id.isEmpty()) id = newId();
        JsonObject oid = new JsonObject();
        oid.addProperty("$oid", id);
        rec.add("_id", oid);
        collections.computeIfAbsent(collection, k -> new ArrayList<>()).add(rec);
        return id;
    }

    public synchronized JsonObject find(String collection, String id) {
        if (id == null || id.isEmpty()) return null;
        for (JsonObject rec : collections.getOrDefault(collection, List.of())) {
            if (id.equals(id(rec))) return rec;
        }
        return null;
    }

    public synchronized boolean remove(String collection, String id) {
        JsonObject rec = find(collection, id);
        return rec != null && collections.get(collection).remove(rec);
    }

    /** A record's id: "_id" as {"$oid":..} or a plain string. */
    public static String id(JsonObject rec) {
        JsonElement e = rec.get("_id");
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonObject()) {
            JsonElement oid = e.getAsJsonObject().get("$oid");
            return oid == null ? "" : oid.getAsString();
        }
        return e.getAsString();
    }
}

// Stand-in for the Kindalin backend API server (https://api.example/Service.svc/): answers the app's Retrofit calls
// (app.api.ApiService, OwnaApi, UserApi) over HTTP on 127.0.0.1 from the records the Store holds.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Server {
    private static final Gson GSON = new Gson();
    static boolean log; // Main prints each request
    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private Server(Store store, HttpServer http) {
        this.store = store;
        this.http = http;
    }

    /** Starts serving on 127.0.0.1:port (0 = a free port). */
    public static Server start(Store store, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Server server = new Server(store, http);
        http.createContext("/", server::handle);
        http.setExecutor(server.pool);
        http.start();
        store.url = "http://127.0.0.1:" + server.port() + "/";
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    public Store store() { return store; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonElement answer;
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").replaceFirst("(?i)^Service\\.svc/", "");
            String[] segs = path.isEmpty() ? new String[0] : path.split("/");
            for (int i = 0; i < segs.length; i++) segs[i] = segs[i].trim();
            byte[] media = path.startsWith("media/") && ex.getRequestMethod().equals("GET") ? store.media(path.substring(6)) : null;
            if (media != null) { // a media file the stand-in holds
                ex.sendResponseHeaders(200, media.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(media); }
                return;
            }
            JsonElement body = JsonNull.INSTANCE;
            try (InputStream in = ex.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!text.isBlank()) body = JsonParser.parseString(text);
            }
            Routes.Match m = Routes.match(ex.getRequestMethod(), segs);
            String query = ex.getRequestURI().getQuery(); // Open Library's bibkeys
            if (m != null && query != null) for (String q : query.split("&")) {
                String[] kv = q.split("=", 2);
                m.params().putIfAbsent(kv[0], kv.length > 1 ? kv[1] : "");
            }
            if (m == null) {
                status = 404;
                answer = result("not_found", null);
            } else {
                synchronized (store) { // one request at a time changes the records
                    answer = new Handlers(store, m.route(), m.params(), body).answer();
                }
            }
            if (log) System.out.println(ex.getRequestMethod() + " " + path + " -> " + (m == null ? "no such path" : m.route().op()));
        } catch (RuntimeException e) {
            status = 500;
            answer = result("error", null);
            e.printStackTrace();
        }
        boolean xml = answer.isJsonPrimitive() && answer.getAsString().startsWith("<?xml"); // the outside hosts' feeds
        byte[] out = (xml ? answer.getAsString() : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", xml ? "application/xml; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The app's BaseEntity answer: {"result": ..., "_id": {"$oid": ...}}. */
    static JsonObject result(String result, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", result);
        if (id != null) {
            JsonObject oid = new JsonObject();
            oid.addProperty("$oid", id);
            o.add("_id", oid);
            o.addProperty("id", id);
        }
        return o;
    }

    static JsonObject date(long millis) {
        JsonObject d = new JsonObject();
        d.addProperty("$date", millis);
        return d;
    }

    /** Saved records keep the app's own key and also get its lowercase and lowerCamel spellings (the entities' Gson names),
     *  each shaped as the collection's entity reads it. */
    static JsonElement norm(JsonElement e, String collection) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(norm(x, null));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            String k = en.getKey();
            if (k.equalsIgnoreCase("token") || k.equalsIgnoreCase("tkn")) continue;
            JsonElement v = norm(en.getValue(), null);
            for (String name : new String[] {k, k.toLowerCase(Locale.ROOT), k.isEmpty() ? k : Character.toLowerCase(k.charAt(0)) + k.substring(1)}) {
                JsonElement shaped = Shapes.coerce(collection, name, v);
                if (shaped != null) o.add(name, shaped);
            }
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        if (o == null) return null;
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            if (en.getKey().equalsIgnoreCase(key) && en.getValue().isJsonPrimitive()) return en.getValue().getAsString();
        }
        return null;
    }

    static boolean matches(JsonElement field, String value) {
        if (field == null || field.isJsonNull()) return false;
        if (field.isJsonArray()) {
            for (JsonElement x : field.getAsJsonArray()) {
                if (matches(x, value)) return true;
            }
            return false;
        }
        if (field.isJsonObject()) {
            JsonObject o = field.getAsJsonObject();
            return value.equals(Store.id(o)) || matches(o.get("$oid"), value) || matches(o.get("id"), value)
                || matches(o.get("childid"), value) || matches(o.get("userid"), value);
        }
        String s = field.getAsString();
        if (s.equalsIgnoreCase(value)) return true;
        for (String part : s.split(",")) {
            if (part.trim().equalsIgnoreCase(value)) return true;
        }
        return false;
    }

    /** Dated records newest first; undated ones (from the data file) after them in file order. */
    static List<JsonObject> newestFirst(List<JsonObject> recs) {
        List<JsonObject> out = new ArrayList<>(recs);
        out.sort(Comparator.comparingLong(Server::added).reversed());
        return out;
    }

    private static long added(JsonObject r) {
        JsonElement d = r.get("dateadded");
        return d != null && d.isJsonObject() && d.getAsJsonObject().has("$date") ? d.getAsJsonObject().get("$date").getAsLong() : 0;
    }

    static JsonArray array(List<JsonObject> recs) {
        JsonArray a = new JsonArray();
        for (JsonObject r : recs) a.add(r);
        return a;
    }

    static JsonPrimitive prim(String s) { return new JsonPrimitive(s); }
}

package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ServerTest {
    private Server server;
    private final HttpClient client = HttpClient.newHttpClient();

    @Before public void start() throws Exception {
        server = Server.start(Store.load(Path.of("stubs/server/data/centre.json")), 0);
    }

    @After public void stop() {
        server.stop();
    }

    private JsonElement call(String path, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + "/Service.svc/" + path));
        if (body != null) b.POST(HttpRequest.BodyPublishers.ofString(body));
        return JsonParser.parseString(client.send(b.build(), HttpResponse.BodyHandlers.ofString()).body());
    }

    @Test public void signInThenSaveAndList() throws Exception {
        JsonObject wrong = call("users/login", "{\"user\":{\"Email\":\"educator@sunnydays.example\",\"Password\":\"nope\",\"CentreId\":\"\"}}").getAsJsonObject();
        assertTrue(!"logged_in".equals(wrong.get("result").getAsString()));

        JsonObject user = call("users/login", "{\"user\":{\"Email\":\"educator@sunnydays.example\",\"Password\":\"teach123\",\"CentreId\":\"\"}}").getAsJsonObject();
        assertEquals("logged_in", user.get("result").getAsString());
        String token = user.get("token").getAsString();

        JsonObject saved = call("tasks/privatenotes/add", "{\"note\":{\"UserId\":\"staff2\",\"Token\":\"" + token
            + "\",\"CentreId\":\"centre1\",\"ChildId\":\"child1\",\"Note\":\"Slept well\"}}").getAsJsonObject();
        assertEquals("recorded", saved.get("result").getAsString());

        JsonArray notes = call("tasks/privatenotes/centre1/staff2/" + token + "/child1", null).getAsJsonArray();
        assertEquals(1, notes.size());
        assertEquals("Slept well", notes.get(0).getAsJsonObject().get("note").getAsString());
        assertEquals("invalid_token", call("tasks/privatenotes/centre1/staff2/bad/child1", null).getAsJsonObject().get("result").getAsString());
    }
}

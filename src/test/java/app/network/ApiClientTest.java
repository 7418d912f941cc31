/*
 * Sends one request through the app's Retrofit client to a JDK HttpServer bound to a free local
 * port, with kindalin.api.url pointing the client at it. It then spins the main looper until the
 * callback has stored the body's result field. The finally block clears the property and stops the
 * server even when the assertion fails.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import au.com.dortelio.entity.BaseEntity;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Response;

/** A response body from a local server reaches BaseCallback.onResponse on the main looper through the app's client (base URL from kindalin.api.url). */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Test
    public void responseBodyReachesOnResponse() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress() below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Service.svc/", exchange -> {
            // Only a path ending in /users/logdevice gets a result. Any other path gets {}, whose
            // null result keeps the loop polling until it gives up, and then the assertion fails.
            String json = exchange.getRequestURI().getPath().endsWith("/users/logdevice") ? "{\"result\":\"logged\"}" : "{}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("kindalin.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/Service.svc/");
        try {
            String[] result = new String[1];
            new UserApiClient().userApi.logDevice(new JsonObject()).enqueue(new BaseCallback<BaseEntity>() {
                @Override
                public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                    result[0] = response.body().getResult();
                }
            });
            // The loop runs at most 500 rounds of 10 ms, about five seconds. Idling the main
            // looper each round lets the callback run, since Retrofit posts callbacks to the main
            // thread on Android.
            for (int i = 0; i < 500 && result[0] == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("logged", result[0]);
        } finally {
            System.clearProperty("kindalin.api.url");
            server.stop(0);
        }
    }
}

package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** A response body from a local server reaches BaseCallback.onResponse through ApiClient (base URL from kindalin.api.url). */
public class ApiClientTest {
    interface PingApi {
        @GET("ping/{uid}")
        Call<JsonObject> ping(@Path("uid") String uid);
    }

    @Test
    public void responseBodyReachesOnResponse() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Service.svc/", exchange -> {
            byte[] body = ("{\"Result\":\"" + exchange.getRequestURI().getPath() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("kindalin.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/Service.svc/");
        try {
            CountDownLatch done = new CountDownLatch(1);
            String[] result = new String[1];
            new ApiClient().getRetrofit().create(PingApi.class).ping("u1").enqueue(new BaseCallback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    result[0] = response.body().get("Result").getAsString();
                    done.countDown();
                }
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals("/Service.svc/ping/u1", result[0]);
        } finally {
            System.clearProperty("kindalin.api.url");
            server.stop(0);
        }
    }
}

/*
 * Builds one Retrofit instance on an OkHttp client whose interceptors run in the order they are
 * added: body-level logging sent to HttpLogger, basic auth when both credentials are non-empty, a
 * JSON Content-Type header, and an optional host rewrite. The base URL comes from a system
 * property, with a built-in default. Subclasses create their service interfaces from getRetrofit()
 * inside their own constructors.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public Retrofit mRetrofit;

    public ApiClient() {
        // Lenient mode lets Gson accept malformed JSON from responses, and disabling HTML escaping
        // keeps characters such as < and & literal in request bodies.
        Gson gson = new GsonBuilder().disableHtmlEscaping().setLenient().create();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);

        // Basic auth is only added when credentials are configured.
        String username = "";
        String password = "";
        if (!username.isEmpty() && !password.isEmpty()) {
            builder.addInterceptor(new BasicAuthInterceptor(username, password));
        }
        builder.addInterceptor(new JsonHeaderInterceptor());
        String base = System.getProperty("kindalin.api.url", "https://api.example/Service.svc/");
        String outside = System.getProperty("kindalin.outside.url");
        if (outside != null) { // the outside hosts (news posts, video feed, Open Library) are asked here instead, paths kept
            // HttpUrl.get throws IllegalArgumentException if the property is not a valid http or
            // https URL, so a bad value makes construction fail.
            HttpUrl to = HttpUrl.get(outside);
            String apiHost = HttpUrl.get(base).host();
            builder.addInterceptor(chain -> chain.proceed(chain.request().url().host().equals(apiHost) ? chain.request()
                    : chain.request().newBuilder().url(chain.request().url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build()));
        }

        OkHttpClient client = builder.build();
        mRetrofit = new Retrofit.Builder()
                .client(client).baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public final Retrofit getRetrofit() {
        return mRetrofit;
    }
}

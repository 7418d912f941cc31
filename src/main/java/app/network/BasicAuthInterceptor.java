/*
 * Adds an HTTP Basic Authorization header, built once from the user and password, to every request
 * that passes through it.
 */
package app.network;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class BasicAuthInterceptor implements Interceptor {

    public String credentials;

    public BasicAuthInterceptor(String user, String password) {
        // Credentials.basic encodes "user:password" as ISO-8859-1 bytes, Base64-encodes them and
        // prefixes "Basic ".
        this.credentials = Credentials.basic(user, password, StandardCharsets.ISO_8859_1);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        // header() replaces any Authorization value the request already carries rather than adding
        // a second one.
        Request request = realChain.request().newBuilder()
                .header("Authorization", credentials)
                .build();
        return realChain.proceed(request);
    }
}

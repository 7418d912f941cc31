/*
 * Sets Content-Type to application/json on every request and keeps the method and body unchanged.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class JsonHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The cast throws ClassCastException if the chain is not OkHttp's RealInterceptorChain.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request().newBuilder()
                .header("Content-Type", "application/json")
                .method(realChain.request().method(), realChain.request().body())
                .build();
        return realChain.proceed(request);
    }
}

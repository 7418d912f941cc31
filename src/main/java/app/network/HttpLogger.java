/*
 * Logger for the logging interceptor that drops every line it receives.
 */
package app.network;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        // Log output is discarded.
    }
}

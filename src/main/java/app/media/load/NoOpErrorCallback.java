/*
 * Shared, stateless error consumer. Passing it to subscribe keeps a failure from reaching RxJava's
 * global error handler as unhandled.
 */
package app.media.load;

public final class NoOpErrorCallback implements io.reactivex.rxjava3.functions.Consumer {
    public static final NoOpErrorCallback INSTANCE = new NoOpErrorCallback();

    @Override
    public final void accept(Object obj) {
        // The error is ignored.
        Throwable throwable = (Throwable) obj;
    }
}

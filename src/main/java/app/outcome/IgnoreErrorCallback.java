/*
 * Stateless RxJava error consumer that drops every error, so one shared INSTANCE serves all
 * callers.
 */
package app.outcome;

import io.reactivex.rxjava3.functions.Consumer;

public final class IgnoreErrorCallback implements Consumer<Throwable> {
    public static final IgnoreErrorCallback INSTANCE = new IgnoreErrorCallback();

    // Errors are deliberately ignored.
    @Override
    public final void accept(Throwable throwable) {
    }
}

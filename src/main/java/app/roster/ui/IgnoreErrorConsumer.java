/*
 * Shared, stateless RxJava consumer that casts each incoming item to Throwable and then discards
 * it.
 */
package app.roster.ui;

import io.reactivex.rxjava3.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Object it) {
        Throwable th = (Throwable) it;
    }
}

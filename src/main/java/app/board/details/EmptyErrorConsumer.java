/*
 * Shared no-op error handler; passing it keeps the failure of an ignored request from reaching
 * RxJava's global error handler.
 */
package app.board.details;

import io.reactivex.rxjava3.functions.Consumer;

public final class EmptyErrorConsumer implements Consumer {
    public static final EmptyErrorConsumer INSTANCE = new EmptyErrorConsumer();

    @Override
    public final void accept(Object obj) {
    }
}

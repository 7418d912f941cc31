/*
 * Shared no-op success handler that drops a response nothing needs, such as the result of a card
 * order save.
 */
package app.board.details;

import io.reactivex.rxjava3.functions.Consumer;

public final class EmptyEntityConsumer implements Consumer {
    public static final EmptyEntityConsumer INSTANCE = new EmptyEntityConsumer();

    @Override
    public final void accept(Object obj) {
    }
}

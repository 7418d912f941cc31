package app.splash;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Discards the deletion result. It exists only to complete the subscription.
 */
public final class IgnoreBooleanConsumer implements Consumer {
    @Override
    public final void accept(Object value) {
        // The result of the deletion is not used.
    }

    public static final IgnoreBooleanConsumer INSTANCE = new IgnoreBooleanConsumer();
}

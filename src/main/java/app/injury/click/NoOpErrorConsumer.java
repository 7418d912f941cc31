package app.injury.click;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shared stateless instance that discards whatever it receives.
 */
public final class NoOpErrorConsumer implements Consumer {

    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public final void accept(Object o) {
        // The error is ignored on purpose.
    }
}

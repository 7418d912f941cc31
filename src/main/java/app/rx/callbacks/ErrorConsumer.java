/*
 * Stateless shared singleton used as an Rx error callback; it casts its input to Throwable and
 * takes no other action.
 */
package app.rx.callbacks;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer  {
    public static final ErrorConsumer INSTANCE;

    @Override
    public final void accept(Object item)
    {
        Throwable error = (Throwable)item;
    }

    static
    {
        ErrorConsumer instance = new ErrorConsumer();
        INSTANCE = instance;
    }
}

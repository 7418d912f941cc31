/*
 * A shared, stateless Consumer that only casts its argument to Throwable and does nothing else
 * with it.
 */
package app.listener.temperature;

import io.reactivex.rxjava3.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer<Object> {

    public static final IgnoreErrorConsumer instance = new IgnoreErrorConsumer();

    @Override
    public final void accept(Object o) {
       Throwable.class.cast(o);
    }
}

/*
 * A shared, stateless Consumer that casts each value to BaseEntity and does nothing else, so no
 * view update follows.
 */
package app.listener.temperature;

import io.reactivex.rxjava3.functions.Consumer;

import au.com.dortelio.entity.BaseEntity;

public final class NoOpEntityConsumer implements Consumer<Object> {
    public static final NoOpEntityConsumer instance = new NoOpEntityConsumer();

    @Override
    public final void accept(Object o) {
        BaseEntity.class.cast(o);
    }
}

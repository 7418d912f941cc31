package app.listener.temperature;

import au.com.dortelio.entity.BaseEntity;

public final class NoOpEntityConsumer implements l.a.a.e.d {
    public static final NoOpEntityConsumer instance = new NoOpEntityConsumer();

    @Override
    public final void a(Object o) {
        BaseEntity.class.cast(o);
    }
}

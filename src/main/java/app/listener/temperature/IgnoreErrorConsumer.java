package app.listener.temperature;

public final class IgnoreErrorConsumer implements l.a.a.e.d {

    public static final IgnoreErrorConsumer instance = new IgnoreErrorConsumer();

    @Override
    public final void a(Object o) {
       Throwable.class.cast(o);
    }
}

package app.splash;

public final class IgnoreBooleanConsumer implements l.a.a.e.d {
    @Override
    public final void a(Object value) {
        // The result of the deletion is not used.
    }

    public static final IgnoreBooleanConsumer INSTANCE = new IgnoreBooleanConsumer();
}

package app.media.load;

public final class NoOpErrorCallback implements l.a.a.e.d {
    public static final NoOpErrorCallback INSTANCE = new NoOpErrorCallback();

    @Override
    public final void a(Object obj) {
        // The error is ignored.
        Throwable throwable = (Throwable) obj;
    }
}

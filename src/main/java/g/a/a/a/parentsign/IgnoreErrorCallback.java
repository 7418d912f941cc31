package g.a.a.a.parentsign;

public final class IgnoreErrorCallback implements l.a.a.e.d {
    public static final IgnoreErrorCallback INSTANCE;

    static {
        IgnoreErrorCallback ignoreErrorCallback = new IgnoreErrorCallback();
        INSTANCE = ignoreErrorCallback;
    }

    // The error is deliberately ignored.
    @Override
    public final void a(Object obj) {
        Throwable th = (Throwable) obj;
    }
}

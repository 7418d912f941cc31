/*
 * Stateless consumer of errors from a stream. One shared instance serves every subscriber, as it
 * keeps no state.
 */
package g.a.a.a.parentsign;

import io.reactivex.rxjava3.functions.Consumer;

public final class IgnoreErrorCallback implements Consumer<Throwable> {
    public static final IgnoreErrorCallback INSTANCE;

    static {
        IgnoreErrorCallback ignoreErrorCallback = new IgnoreErrorCallback();
        INSTANCE = ignoreErrorCallback;
    }

    // The error is deliberately ignored.
    @Override
    public final void accept(Throwable obj) {
        Throwable th = obj;
    }
}

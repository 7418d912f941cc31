package app.injury.click;

import l.a.a.e.d;

public final class NoOpErrorConsumer implements d {

    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public final void a(Object o) {
        // The error is ignored on purpose.
    }
}

package app.rx.callbacks;

import l.a.a.e.d;

public final class ErrorConsumer implements d  {
    public static final ErrorConsumer INSTANCE;

    @Override
    public final void a(Object item)
    {
        Throwable error = (Throwable)item;
    }

    static
    {
        ErrorConsumer instance = new ErrorConsumer();
        INSTANCE = instance;
    }
}

package app.rx.callbacks;

import java.util.List;

import l.a.a.e.d;

public final class ListConsumer implements d  {
    public static final ListConsumer INSTANCE;

    @Override
    public final void a(Object item)
    {
        List list = (List)item;
    }

    static
    {
        ListConsumer instance = new ListConsumer();
        INSTANCE = instance;
    }
}

/*
 * Stateless shared singleton used as an Rx success callback; it casts its input to List and takes
 * no other action, so a non-list value throws ClassCastException.
 */
package app.rx.callbacks;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class ListConsumer implements Consumer  {
    public static final ListConsumer INSTANCE;

    @Override
    public final void accept(Object item)
    {
        List list = (List)item;
    }

    static
    {
        ListConsumer instance = new ListConsumer();
        INSTANCE = instance;
    }
}

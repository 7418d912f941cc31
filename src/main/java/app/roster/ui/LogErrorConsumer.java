/*
 * RxJava error consumer passed as onError for the roster filter stream. It casts the item to
 * Throwable and reads its message.
 */
package app.roster.ui;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LogErrorConsumer implements Consumer {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public final void accept(Object it) {
        ((Throwable) it).getMessage();
        Intrinsics.checkNotNullParameter("Filter", "tag");
    }
}

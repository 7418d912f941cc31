/*
 * RxJava function that ignores the incoming Throwable and yields a new empty ArrayList each time,
 * so an error can be turned into an empty result.
 */
package app.diary.menu;

import java.util.ArrayList;

public final class EmptyListErrorMapper implements io.reactivex.rxjava3.functions.Function {

    public static final EmptyListErrorMapper INSTANCE = new EmptyListErrorMapper();

    @Override
    public final Object apply(Object num) {
        Throwable it = (Throwable) num;
        return new ArrayList<>();
    }
}

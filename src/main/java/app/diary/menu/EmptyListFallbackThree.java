/*
 * Ignores its input and returns a new empty ArrayList on every call, so callers never share one
 * list.
 */
package app.diary.menu;

import java.util.ArrayList;

public final class EmptyListFallbackThree implements io.reactivex.rxjava3.functions.Function {
    public static final EmptyListFallbackThree INSTANCE = new EmptyListFallbackThree();

    @Override
    public Object apply(Object obj) {
        return new ArrayList();
    }
}

package app.diary.menu;

import java.util.ArrayList;

public final class EmptyListFallbackThree implements l.a.a.e.e {
    public static final EmptyListFallbackThree INSTANCE = new EmptyListFallbackThree();

    @Override
    public Object apply(Object obj) {
        return new ArrayList();
    }
}

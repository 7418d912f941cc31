package app.diary.menu;

import java.util.ArrayList;

public final class EmptyListFallbackFour implements l.a.a.e.e {
    public static final EmptyListFallbackFour INSTANCE = new EmptyListFallbackFour();

    @Override
    public Object apply(Object obj) {
        return new ArrayList();
    }
}

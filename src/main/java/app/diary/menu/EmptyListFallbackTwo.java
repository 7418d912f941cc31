package app.diary.menu;

import java.util.ArrayList;

public final class EmptyListFallbackTwo implements l.a.a.e.e {
    public static final EmptyListFallbackTwo INSTANCE = new EmptyListFallbackTwo();

    @Override
    public Object apply(Object obj) {
        return new ArrayList();
    }
}

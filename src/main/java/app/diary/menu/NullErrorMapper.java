package app.diary.menu;

import au.com.dortelio.entity.BaseEntity;

// The loyalty points' fallback: RxJava 3 takes no null, so a failed request gives an empty entity (no result)
public final class NullErrorMapper implements io.reactivex.rxjava3.functions.Function {

    public static final NullErrorMapper INSTANCE = new NullErrorMapper();

    @Override
    public final Object apply(Object num) {
        Throwable it = (Throwable) num;
        return new BaseEntity();
    }
}

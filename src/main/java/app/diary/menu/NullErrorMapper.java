/*
 * RxJava function that ignores the incoming Throwable and returns null.
 */
package app.diary.menu;

public final class NullErrorMapper implements io.reactivex.rxjava3.functions.Function {

    public static final NullErrorMapper INSTANCE = new NullErrorMapper();

    @Override
    public final Object apply(Object num) {
        Throwable it = (Throwable) num;
        return null;
    }
}

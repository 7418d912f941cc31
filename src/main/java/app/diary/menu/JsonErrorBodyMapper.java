/*
 * RxJava function that ignores the incoming Throwable and returns a new OkHttp ResponseBody built
 * from a fixed local string, tagged with a JSON UTF-8 media type.
 */
package app.diary.menu;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class JsonErrorBodyMapper implements io.reactivex.rxjava3.functions.Function {

    public static final JsonErrorBodyMapper INSTANCE = new JsonErrorBodyMapper();

    @Override
    public final Object apply(Object num) {
        Throwable it = (Throwable) num;

        String extension = "";

        return ResponseBody.create(extension, MediaType.parse("application/json; charset=utf-8"));
    }
}

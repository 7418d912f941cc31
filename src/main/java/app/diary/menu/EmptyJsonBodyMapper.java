package app.diary.menu;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

// Replaces a failed request with an empty JSON response body.
public final class EmptyJsonBodyMapper implements io.reactivex.rxjava3.functions.Function {
    public static final EmptyJsonBodyMapper INSTANCE = new EmptyJsonBodyMapper();

    @Override
    public Object apply(Object obj) {
        // The failure is dropped and replaced with a body that has no content, so later parsing
        // sees nothing.
        return ResponseBody.create("", MediaType.parse("application/json; charset=utf-8"));
    }
}

package app.auth;

import com.google.gson.Gson;

import java.util.List;

public final class TagsResponseListener implements ApiHelper.ResultCallback {

    public final ReportCallback callback;


    @Override
    public void onResult(boolean success, String data) {
        if (success) {
            try {
                // Parses the JSON body into a list, using the element type given by TagsTypeToken;
                // a malformed body throws here and goes to onFailure, so onReportsLoaded never
                // sees it.
                List tags = (List) (new Gson().fromJson(data,
                        new TagsTypeToken().getType()));

                callback.onReportsLoaded(tags);

            } catch (Exception e) {
                callback.onFailure(e);
            }
        } else {
            // On an unsuccessful result, data is wrapped as the exception message.
            callback.onFailure(new Exception(data));
        }
    }

    public TagsResponseListener(ReportCallback callback) {
        this.callback = callback;
    }
}

/*
 * Routes a tags reply through ApiHelper.handleResponse into TagsResponseListener. Only call
 * failures reach callback's onFailure, because the tags listener drops unsuccessful results.
 */
package app.auth;

import android.app.Activity;

import app.network.BaseCallback;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public final class TagsCallback extends BaseCallback<ResponseBody> {

    public final Activity activity;
    public final ReportCallback callback;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ApiHelper.INSTANCE.handleResponse(activity, response.body(), new TagsResponseListener(callback));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        super.onFailure(call, t);
        callback.onFailure(t);
    }


    public TagsCallback(Activity activity, ReportCallback callback) {
        super();
        this.activity = activity;
        this.callback = callback;
    }
}

/*
 * Hands the raw notifications body to ApiHelper.handleResponse, which logs out on an invalid token
 * and otherwise passes the text to NotificationsResponseListener.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.Activity;

import app.network.BaseCallback;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public final class NotificationsCallback extends BaseCallback<ResponseBody> {

    public final Activity activity;

    @SuppressLint("CheckResult")
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit gives a null body for a non-2xx reply, and handleResponse then reports failure
        // with an empty string.
        ApiHelper.INSTANCE.handleResponse(activity, response.body(),
                new NotificationsResponseListener(activity));

    }

    public NotificationsCallback(Activity activity) {
        super();
        this.activity = activity;
    }
}

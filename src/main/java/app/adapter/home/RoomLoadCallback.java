/*
 * Retrofit callback for a media request. A network failure reaches the info view as a null media
 * list. A received body goes, with the activity, to the API helper, whose result is handled by
 * MediaListCallback with the same append flag.
 */
package app.adapter.home;

import android.app.Activity;

import java.util.Objects;

import okhttp3.ResponseBody;

import app.auth.ApiHelper;
import app.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class RoomLoadCallback extends BaseCallback<ResponseBody> {
    public final InfoPresenter owner;
    public final Activity activity;
    public final boolean append;

    public RoomLoadCallback(InfoPresenter infoPresenter, Activity activity2, boolean append) {
        this.owner = infoPresenter;
        this.activity = activity2;
        this.append = append;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        InfoView infoView = this.owner.view;
        if (infoView != null) {
            infoView.showMedia(null, this.append);
        }
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        InfoPresenter infoPresenter = this.owner;
        Activity activity = this.activity;
        // Retrofit's body() is null for a non-2xx response, and that null is handed to the helper
        // as is.
        ResponseBody responseBody = response.body();
        boolean append = this.append;
        // Throws if the owner presenter is null, before the helper is called.
        Objects.requireNonNull(infoPresenter);
        ApiHelper.INSTANCE.handleResponse(activity, responseBody, new MediaListCallback(infoPresenter, append));
    }
}

/*
 * Retrofit callback for a menu request: whether the request fails or returns, it first dismisses
 * the progress dialog of the presenter's current view, skipping this when the presenter has no
 * view. A returned body is then passed with the activity to ApiHelper.handleResponse, and an
 * EntityResponseListener receives the parsed result.
 */
package app.diary.menu;

import android.app.Activity;

import app.auth.ApiHelper;

import app.network.BaseCallback;

import okhttp3.ResponseBody;

public final class EntityCallback extends BaseCallback<ResponseBody> {
    public final MenuPresenter presenter;
    public final Activity activity;

    @Override
    public void onFailure(final retrofit2.Call<ResponseBody> call, final Throwable t) {
        final MenuView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(final retrofit2.Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
        final MenuView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        // Retrofit's body() is null for an unsuccessful HTTP status, so in that case
        // handleResponse receives null.
        ApiHelper.handleResponse(activity, response.body(), new EntityResponseListener(presenter));
    }


    public EntityCallback(final MenuPresenter presenter, final Activity activity) {
        this.presenter = presenter;
        this.activity= activity;
    }
}

/*
 * Reports the outcome of an access request to the presenter's current view. It dismisses the
 * progress dialog first, then shows the body's result, or null when there is no body. Failures
 * only dismiss the dialog.
 */
package app.requestaccess;

import app.network.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Response;

public final class RequestAccessCallback extends BaseCallback<BaseEntity> {

    public final RequestAccessPresenter presenter;

    public RequestAccessCallback(RequestAccessPresenter presenter) {
        this.presenter = presenter;
    }

    // Request failed.
    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        // The view is read from the presenter when the callback runs and may be null, so each use
        // is guarded.
        final RequestAccessView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    // Response received.
    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        final RequestAccessView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        // Retrofit leaves the body null for non-2xx responses, which shows a null result.
        if (response.body() == null) {
            if (view != null) {
                view.showResult(null);
            }
            return;
        }

        final RequestAccessView requestAccessView = presenter.view;
        if (requestAccessView != null) {
            requestAccessView.showResult(response.body().getResult());
        }
    }
}

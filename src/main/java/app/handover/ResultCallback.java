/*
 * Finishes a handover request for the presenter's view. On failure it runs the base failure
 * handling, then closes the progress dialog. On a response it closes the dialog, then shows the
 * body's result text.
 */
package app.handover;

import au.com.dortelio.entity.BaseEntity;

import app.mvvm.BaseView;

import app.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class ResultCallback extends BaseCallback<BaseEntity> {
    public final HandOverPresenter presenter;

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        super.onFailure(call, t);

        BaseView view = (HandOverView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        BaseView view = (HandOverView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

        HandOverView view1 = presenter.view;
        if (view1 != null) {
            BaseEntity body = response.body();
            // A missing body, as Retrofit gives for unsuccessful responses, reaches the view as a
            // null result.
            view1.showResult(body == null ? null : body.getResult());
        }
    }

    public ResultCallback(HandOverPresenter presenter) {
        this.presenter = presenter;
    }
}

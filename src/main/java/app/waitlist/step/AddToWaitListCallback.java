/*
 * Handles the add-to-waitlist request. On any response, it dismisses the progress dialog and tells
 * the Step1View whether the server result equals "added_to_waitlist". On failure, it runs the base
 * handling and only dismisses the dialog. Both paths skip the view when the presenter has none
 * attached.
 */
package app.waitlist.step;

import app.mvvm.BaseView;
import app.network.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Response;

public final class AddToWaitListCallback extends BaseCallback<BaseEntity> {
    public final WaitListPresenter presenter;

    public AddToWaitListCallback(WaitListPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        BaseView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        Step1View stepView = presenter.view;
        if (stepView != null) {
            BaseEntity body = response.body();
            // A null body, as from an error status, counts as not added, the same as any other
            // result string.
            boolean added = body != null && "added_to_waitlist".equals(body.getResult());
            stepView.showProgress(added);
        }
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        super.onFailure(call, t);
        BaseView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}

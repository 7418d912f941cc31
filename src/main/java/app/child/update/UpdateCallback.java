/*
 * Handles the reply to an update request for an UpdatePresenter. On success it tells the
 * presenter's attached view whether the server's result was "updated", and on success or failure
 * it dismisses that view's progress dialog. Each view call is skipped when the presenter has no
 * view.
 */
package app.child.update;

import app.network.BaseCallback;
import au.com.dortelio.entity.BaseEntity;

import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Response;

public final class UpdateCallback extends BaseCallback<BaseEntity> {

    public final UpdatePresenter presenter;

    public UpdateCallback(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        super.onFailure(call, t);
        UpdateView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        UpdateView view = presenter.view;
        if (view != null) {
            BaseEntity entity = response.body();
            // The comparison ignores case, and a null body counts as not updated.
            view.showUpdateResult(StringsKt.equals(entity != null ? entity.getResult() : null, "updated", false));
        }
        // The view is read again so the dismiss goes to the view current after showUpdateResult
        // runs.
        view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}

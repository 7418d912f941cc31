/*
 * Retrofit callback that passes a fetched child-detail entity to the presenter's view and closes
 * the progress dialog, whether the call succeeds or fails. It reads the view from the presenter
 * again before each use, so a detached view (null) just skips the UI step.
 */
package app.report.daily;

import au.com.dortelio.entity.ChildDetailEntity;

import app.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class ChildDetailCallback extends BaseCallback<ChildDetailEntity> {
    @Override
    public void onFailure(Call<ChildDetailEntity> call, Throwable t) {
        super.onFailure(call, t);
        final DailyInfoView2 view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<ChildDetailEntity> call, Response<ChildDetailEntity> response) {
        final DailyInfoView2 view = presenter.view;
        if (view != null) {
            // The body is passed on unchecked, so on a non-2xx response the view receives whatever
            // Retrofit returns there.
            view.showChildDetail(response.body());
        }
        final DailyInfoView2 view2 = presenter.view;
        if (view2 != null) {
            view2.dismissProgressDialog();
        }
    }

    public ChildDetailCallback(DailyInfoPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public final DailyInfoPresenter presenter;
}

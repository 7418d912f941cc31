/*
 * Ends a sunscreen save. A failure only dismisses the progress dialog. A reply dismisses the
 * dialog, shows a toast and asks the view to reload the report without the swipe indicator.
 */
package app.report.fragment;

import app.network.BaseCallback;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

import retrofit2.Call;
import retrofit2.Response;

public final class SaveSpileUpCallback extends BaseCallback<BaseEntity> {
    public final ReportPresenter presenter;

    public SaveSpileUpCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        ReportView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        ReportView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
            // Retrofit gives a null body for an unsuccessful HTTP reply, so that case shows the
            // err_update_password_fail string; any body counts as success.
            view.showToast(response.body() == null ? R.string.err_update_password_fail : R.string.success);
            // The report is reloaded after a failed reply as well as after a successful one.
            view.loadReport(false);
        }
    }
}

/*
 * Handles the reply to submitting the signed report. The progress dialog is closed first, and then
 * on-duty state is set from whether the result equals "now_on_duty". On failure, only the base
 * handling and the dialog dismissal run, so on-duty state stays unchanged.
 */
package app.checkin;

import retrofit2.Response;
import retrofit2.Call;
import androidx.annotation.NonNull;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

public final class DutyStatusCallback extends BaseCallback<BaseEntity> {

    private final CentreCheckInPresenter presenter;

    public DutyStatusCallback(CentreCheckInPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(@NonNull Call<BaseEntity> call, @NonNull Response<BaseEntity> response) {
        CentreCheckInView view = presenter.getView();
        if (view != null) view.dismissProgressDialog();

        view = presenter.getView();
        // A null body and a null result both yield false, so on-duty is cleared rather than left
        // as it was.
        if (view != null)
            view.setOnDuty(response.body() != null && response.body().getResult() != null && "now_on_duty".equals(response.body().getResult()));
    }

    @Override
    public void onFailure(@NonNull Call<BaseEntity> call, @NonNull Throwable t) {
        super.onFailure(call, t);
        CentreCheckInView view = presenter.getView();
        if (view != null) view.dismissProgressDialog();
    }
}

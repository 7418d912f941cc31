/*
 * Handles the reply to the request sent by CheckInSubmitListener. The constructor flag is that
 * listener's check-out flag.
 */
package app.checkin;

import retrofit2.Response;
import retrofit2.Call;
import androidx.annotation.NonNull;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

public final class SignInCallback extends BaseCallback<BaseEntity> {

    private final boolean checkedIn;
    private final CentreCheckInPresenter presenter;

    public SignInCallback(CentreCheckInPresenter presenter, boolean checkedIn) {
        this.presenter = presenter;
        this.checkedIn = checkedIn;
    }

    @Override
    public void onResponse(@NonNull Call<BaseEntity> call, @NonNull Response<BaseEntity> response) {
        // Only a "logged" result changes state. A check-out (flag true) sets checked-in to false
        // and a check-in sets it to true. Any other result leaves the view as it was.
        if (response.body() != null && "logged".equals(response.body().getResult())) {
            CentreCheckInView view = presenter.getView();
            if (view != null) view.setCheckedIn(!checkedIn, true);
        }

        // The dialog is closed whatever the result.
        CentreCheckInView view = presenter.getView();
        if (view != null) view.dismissProgressDialog();
    }

    @Override
    public void onFailure(@NonNull Call<BaseEntity> call, @NonNull Throwable t) {
        super.onFailure(call, t);
        CentreCheckInView view = presenter.getView();
        if (view != null) view.dismissProgressDialog();
    }
}

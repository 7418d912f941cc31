/*
 * A Retrofit callback for a visitor list that closes the presenter view's progress dialog on
 * either outcome. On a response it passes the list to onRegularVisitorsLoaded.
 */
package app.attendance2;

import au.com.dortelio.entity.UserEntity;

import app.network.BaseCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

// The visitors signed in today, listed for the kiosk's visitor sign-out.
public final class VisitorsCallback extends BaseCallback<List<UserEntity>> {
    public final AttendancePresenter presenter;

    @Override
    public void onFailure(Call<List<UserEntity>> call, Throwable t) {
        // BaseCallback's own failure handling runs first.
        super.onFailure(call, t);
        AttendanceView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        AttendanceView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
            // For an error status body() is null, and that null is passed on as it is.
            view.onRegularVisitorsLoaded(response.body());
        }
    }

    public VisitorsCallback(AttendancePresenter presenter) {
        this.presenter = presenter;
    }
}

/*
 * Handles the reply for a single user: it first closes the progress dialog, then copies the token
 * given at construction onto the returned user and passes the user to onParentLoaded. A failure
 * only closes the dialog.
 */
package app.attendance2;

import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;
import app.network.BaseCallback;

public final class UserLoadCallback extends BaseCallback<UserEntity> {
    public final AttendancePresenter presenter;
    public final String token;

    @Override
    public void onFailure(retrofit2.Call<UserEntity> call, Throwable t) {
        super.onFailure(call, t);
        BaseView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(retrofit2.Call<UserEntity> call, retrofit2.Response<UserEntity> response) {
        BaseView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

        // A null body, as Retrofit gives for an unsuccessful status, skips the token step, and
        // onParentLoaded receives null.
        UserEntity user = response.body();
        if (user != null) {
            user.setToken(token);
        }

        AttendanceView attendanceView = presenter.view;
        if (attendanceView != null) {
            attendanceView.onParentLoaded(user);
        }
    }

    public UserLoadCallback(AttendancePresenter presenter, String token) {
        super();
        this.presenter = presenter;
        this.token = token;
    }
}

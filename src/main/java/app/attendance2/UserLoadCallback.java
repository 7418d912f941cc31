package app.attendance2;

import au.com.dortelio.entity.UserEntity;

import app.base.BaseView;
import app.network.BaseCallback;

public final class UserLoadCallback extends BaseCallback<UserEntity> {
    public final AttendancePresenter presenter;
    public final String token;

    @Override
    public void a(s.d<UserEntity> call, Throwable t) {
        super.a(call, t);
        BaseView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void b(s.d<UserEntity> call, s.y<UserEntity> response) {
        BaseView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

        UserEntity user = response.b;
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

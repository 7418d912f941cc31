package app.attendance.upcoming;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

import app.network.BaseCallback;

import s.y;

public final class AttendanceSubmitCallback extends BaseCallback<BaseEntity> {

    public final UpcomingDaysPresenter presenter;

    public AttendanceSubmitCallback(UpcomingDaysPresenter presenter) {
        this.presenter = presenter;
    }

    // response received
    @Override
    public void b(s.d<BaseEntity> call, y<BaseEntity> response) {
        final int msgRes;
        if (response.b != null)
            msgRes = "not_recorded".equals(response.b.getResult())
                    ? R.string.err_not_attendance_already
                    : R.string.msg_not_attendance_success;
        else
            msgRes = R.string.err_not_attendance_fails;
        final ReportView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        final ReportView toastView = presenter.view;
        if (toastView != null) {
            toastView.showToast(msgRes);
        }
    }
}

package app.attendance.report;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

import app.network.BaseCallback;

import s.y;

public final class NonAttendanceCallback extends BaseCallback<BaseEntity> {
    public final AttendancePresenter presenter;

    public NonAttendanceCallback(AttendancePresenter attendancePresenter) {
        this.presenter = attendancePresenter;
    }

    @Override
    public void a(s.d<BaseEntity> call, Throwable t) {
        super.a(call, t);
        AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            attendanceView.hideLoading();
        }
        AttendanceView attendanceView2 = this.presenter.view;
        if (attendanceView2 != null) {
            attendanceView2.showMessage(R.string.err_not_attendance_fails);
        }
    }

    @Override
    public void b(s.d<BaseEntity> call, y<BaseEntity> response) {
        BaseEntity baseEntity = response.b;
        int message;
        if (baseEntity != null) {
            if ("nonattendance_recorded".equals(baseEntity.getResult())) {
                message = R.string.msg_not_attendance_success_staff;
            } else {
                message = R.string.err_not_attendance_fails;
            }
        } else {
            message = R.string.err_not_attendance_fails;
        }
        AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            attendanceView.hideLoading();
            attendanceView.showMessage(message);
            attendanceView.dismissDialog();
        }
    }
}

package app.attendance.report;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import s.y;

public final class RecordAttendanceCallback extends BaseCallback<BaseEntity> {
    public final AttendancePresenter presenter;

    public RecordAttendanceCallback(AttendancePresenter attendancePresenter) {
        this.presenter = attendancePresenter;
    }

    @Override
    public void a(s.d<BaseEntity> call, Throwable t) {
        super.a(call, t);
        AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            attendanceView.hideLoading();
        }
    }

    @Override
    public void b(s.d<BaseEntity> call, y<BaseEntity> response) {
        AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            BaseEntity body = response.b;
            attendanceView.showRecorded("recorded".equals(body == null ? null : body.getResult()));
        }
        AttendanceView attendanceView2 = this.presenter.view;
        if (attendanceView2 != null) {
            attendanceView2.hideLoading();
        }
    }
}

package app.attendance.report;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

import app.network.BaseCallback;

import s.y;

public final class RevertAttendanceCallback extends BaseCallback<BaseEntity> {
    public final AttendancePresenter presenter;

    public RevertAttendanceCallback(AttendancePresenter attendancePresenter) {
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
        AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            attendanceView.hideLoading();
            BaseEntity baseEntity = response.b;
            if ("attendance_reverted".equals(baseEntity == null ? null : baseEntity.getResult())) {
                attendanceView.showMessage(R.string.msg_revert_change_attendance_success_admin);
                attendanceView.refreshList();
                return;
            }
            attendanceView.showMessage(R.string.err_revert_change_attendance_fails);
        }
    }
}

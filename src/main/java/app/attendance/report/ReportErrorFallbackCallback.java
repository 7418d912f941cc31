package app.attendance.report;

import app.base.BaseView;

public final class ReportErrorFallbackCallback implements l.a.a.e.d {
    public final AttendancePresenter presenter;

    public ReportErrorFallbackCallback(AttendancePresenter attendancePresenter) {
        this.presenter = attendancePresenter;
    }

    @Override // l.a.a.e.d
    public final void a(Object obj) {
        Throwable error = (Throwable) obj;
        AttendancePresenter attendancePresenter = this.presenter;
        AttendanceView attendanceView = (AttendanceView) attendancePresenter.view;
        if (attendanceView != null) {
            attendanceView.showReportList(null);
        }
        BaseView baseView = attendancePresenter.view;
        if (baseView != null) {
            ((AttendanceView) baseView).hideLoading();
        }
    }
}

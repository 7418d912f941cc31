package app.attendance.report;

public final class ReportErrorCallback implements l.a.a.e.d {
    public final boolean flag;
    public final AttendancePresenter presenter;

    public ReportErrorCallback(AttendancePresenter attendancePresenter, boolean flag) {
        this.presenter = attendancePresenter;
        this.flag = flag;
    }

    @Override // l.a.a.e.d
    public final void a(Object obj) {
        Throwable error = (Throwable) obj;
        AttendancePresenter attendancePresenter = this.presenter;
        boolean flag = this.flag;
        AttendanceView attendanceView = (AttendanceView) attendancePresenter.view;
        if (attendanceView != null) {
            attendanceView.showReportListChecked(null, flag);
        }
    }
}

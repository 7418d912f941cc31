/*
 * Handles a failed report load by telling the attached view to show no reports.
 */
package app.attendance.report;

public final class ReportErrorCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final boolean flag;
    public final AttendancePresenter presenter;

    public ReportErrorCallback(AttendancePresenter attendancePresenter, boolean flag) {
        this.presenter = attendancePresenter;
        // The flag is passed through as the second argument of showReportListChecked, the same
        // slot GroupAttendanceCallback fills with showAll.
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        // The error itself is not used; the view simply receives a null list.
        Throwable error = (Throwable) obj;
        AttendancePresenter attendancePresenter = this.presenter;
        boolean flag = this.flag;
        AttendanceView attendanceView = (AttendanceView) attendancePresenter.view;
        if (attendanceView != null) {
            attendanceView.showReportListChecked(null, flag);
        }
    }
}

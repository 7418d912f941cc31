/*
 * Handles a failed report load by clearing the list on the attached view and closing the progress
 * dialog.
 */
package app.attendance.report;

import app.mvvm.BaseView;

public final class ReportErrorFallbackCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final AttendancePresenter presenter;

    public ReportErrorFallbackCallback(AttendancePresenter attendancePresenter) {
        this.presenter = attendancePresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The error is not inspected; unlike ReportErrorCallback, this path also dismisses the
        // progress dialog, after handing null to showReportList.
        Throwable error = (Throwable) obj;
        AttendancePresenter attendancePresenter = this.presenter;
        AttendanceView attendanceView = (AttendanceView) attendancePresenter.view;
        if (attendanceView != null) {
            attendanceView.showReportList(null);
        }
        BaseView baseView = attendancePresenter.view;
        if (baseView != null) {
            ((AttendanceView) baseView).dismissProgressDialog();
        }
    }
}

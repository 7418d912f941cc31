/*
 * Receives the loaded report list from the presenter's stream and shows it on the attached view,
 * dismissing the progress dialog first.
 */
package app.attendance.report;

import app.mvvm.BaseView;

import java.util.List;

public final class ShowReportsCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final AttendancePresenter presenter;

    public ShowReportsCallback(AttendancePresenter attendancePresenter) {
        this.presenter = attendancePresenter;
    }

    @Override
    public final void accept(Object obj) {
        AttendancePresenter attendancePresenter = this.presenter;
        // The list goes to showReportList as emitted, null included; each step checks the view on
        // its own, so a missing view skips both.
        List list = (List) obj;
        BaseView baseView = attendancePresenter.view;
        if (baseView != null) {
            ((AttendanceView) baseView).dismissProgressDialog();
        }
        BaseView baseView2 = attendancePresenter.view;
        if (baseView2 != null) {
            ((AttendanceView) baseView2).showReportList(list);
        }
    }
}

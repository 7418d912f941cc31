package app.attendance.report;

import app.base.BaseView;

import java.util.List;

public final class ShowReportsCallback implements l.a.a.e.d {
    public final AttendancePresenter presenter;

    public ShowReportsCallback(AttendancePresenter attendancePresenter) {
        this.presenter = attendancePresenter;
    }

    @Override // l.a.a.e.d
    public final void a(Object obj) {
        AttendancePresenter attendancePresenter = this.presenter;
        List list = (List) obj;
        BaseView baseView = attendancePresenter.view;
        if (baseView != null) {
            ((AttendanceView) baseView).hideLoading();
        }
        BaseView baseView2 = attendancePresenter.view;
        if (baseView2 != null) {
            ((AttendanceView) baseView2).showReportList(list);
        }
    }
}

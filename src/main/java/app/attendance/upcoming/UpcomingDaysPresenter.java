package app.attendance.upcoming;

import app.base.BasePresenter;

public final class UpcomingDaysPresenter extends BasePresenter<ReportView> {
}

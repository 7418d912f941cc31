package app.attendance.upcoming;

import app.network.BaseCallback;

import java.util.List;

import s.y;

public final class ReportListCallback extends BaseCallback {

    public final UpcomingDaysPresenter presenter;
    public final int page;

    public ReportListCallback(UpcomingDaysPresenter presenter, final int page) {
        this.presenter = presenter;
        this.page = page;
    }

    // request failed
    @Override
    public void a(s.d call, Throwable t) {
        super.a(call, t);
        final ReportView view = presenter.view;
        if (view != null) {
            view.showReports(null, page > 0);
        }
    }

    // response received
    @Override
    public void b(s.d call, y response) {
        final ReportView view = presenter.view;
        if (view != null) {
            view.showReports((List) response.b, page > 0);
        }
    }
}

/*
 * Listener that forwards a loaded report list to the presenter's current view. It tags the list
 * with the expanded flag fixed when loadReports created it, and shows nothing if the view is
 * detached.
 */
package app.report.daily;

import au.com.dortelio.entity.ReportEntity;

import app.auth.ApiHelper;

import java.util.List;

public final class ReportListCallback implements ApiHelper.ReportListListener {
    @Override
    public void onReportsLoaded(List<ReportEntity> items) {
        final DailyInfoView2 view = presenter.view;
        if (view != null) {
            view.showReports(items, expanded);
        }
    }

    public ReportListCallback(DailyInfoPresenter presenter,
                              boolean expanded) {
        this.presenter = presenter;
        this.expanded = expanded;
    }

    public final DailyInfoPresenter presenter;

    public final boolean expanded;
}

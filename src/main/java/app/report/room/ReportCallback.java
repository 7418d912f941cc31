/*
 * Passes the loaded report list to the report screen through the presenter's view. The list is
 * dropped when no view is attached.
 */
package app.report.room;

import app.auth.ApiHelper;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

/**
 * Callback for the report list, attached to {@link ReportPresenter}.
 *
 */
public final class ReportCallback implements ApiHelper.ReportListListener {

    public final ReportPresenter presenter;

    public ReportCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReportsLoaded(List<ReportEntity> response) {
        final ReportView view = presenter.view;
        if (view != null) {
            view.showReports(response);
        }
    }
}

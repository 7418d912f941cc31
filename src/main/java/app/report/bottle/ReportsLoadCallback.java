/*
 * Hands a loaded report list to the presenter's current view and drops it when no view is
 * attached. BottleReportFragment.loadReport creates a new instance for each request and wraps it
 * in ReportListCallback.
 */
package app.report.bottle;

import androidx.annotation.Nullable;

import app.auth.ApiHelper;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public final class ReportsLoadCallback implements ApiHelper.ReportListListener {
    public final BottlePresenter presenter;

    public ReportsLoadCallback(BottlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReportsLoaded(@Nullable List<ReportEntity> reports) {
        BottleView view = presenter.view;
        if (view != null) {
            view.showReports(reports);
        }
    }
}

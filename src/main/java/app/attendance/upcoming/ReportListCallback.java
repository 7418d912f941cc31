/*
 * Hands one page of attendance reports, or null when the request fails, to the presenter's view,
 * with a flag that is true for every page except the first.
 */
package app.attendance.upcoming;

import app.network.BaseCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class ReportListCallback extends BaseCallback {

    public final UpcomingDaysPresenter presenter;
    /**
     * This holds the skip offset that the request used, so it is 0 for the first page and 20 for
     * the second.
     */
    public final int page;

    public ReportListCallback(UpcomingDaysPresenter presenter, final int page) {
        this.presenter = presenter;
        this.page = page;
    }

    // request failed
    @Override
    public void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        final ReportView view = presenter.view;
        if (view != null) {
            // Null marks the failed load, and the base class's failure handling runs before it.
            view.showReports(null, page > 0);
        }
    }

    // response received
    @Override
    public void onResponse(Call call, Response response) {
        final ReportView view = presenter.view;
        if (view != null) {
            view.showReports((List) response.body(), page > 0);
        }
    }
}

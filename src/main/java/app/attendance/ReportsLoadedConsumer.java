/*
 * Delivers the per-child attendance list to the view on the main thread and then closes the
 * progress dialog.
 */
package app.attendance;

import au.com.dortelio.entity.ReportEntity;

import java.util.ArrayList;

public final class ReportsLoadedConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final AttendancePresenter presenter;

    @Override
    public final void accept(Object o) {
        // The cast holds because AttendanceBuilder returns an ArrayList.
        ArrayList<ReportEntity> reports = (ArrayList<ReportEntity>) o;
        AttendanceView view = presenter.view;
        if (view != null) {
            view.showReports(reports);
        }
        // The view is read again so the dismiss call sees the current attachment.
        AttendanceView currentView = presenter.view;
        if (currentView != null) {
            currentView.dismissProgressDialog();
        }
    }

    public ReportsLoadedConsumer(AttendancePresenter presenter) {
        this.presenter = presenter;
    }
}

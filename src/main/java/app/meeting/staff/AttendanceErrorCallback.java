/*
 * Error consumer for the attendance update request: it closes the progress dialog and then reports
 * a failed attendance result to the presenter's view.
 */
package app.meeting.staff;

public final class AttendanceErrorCallback implements io.reactivex.rxjava3.functions.Consumer {
    public final WelreVanDetailsPresenter presenter;

    public AttendanceErrorCallback(WelreVanDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        // The view is read and null-checked before each call, since the presenter may have no view
        // attached when the error arrives.
        WelreVanDetailsView progressView = presenter.view;
        if (progressView != null) {
            progressView.dismissProgressDialog();
        }
        WelreVanDetailsView view = presenter.view;
        if (view != null) {
            view.showAttendanceResult(false);
        }

    }
}

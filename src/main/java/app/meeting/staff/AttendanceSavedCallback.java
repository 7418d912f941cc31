/*
 * Success consumer for the attendance update request: it reports the outcome to the presenter's
 * view and then closes the progress dialog.
 */
package app.meeting.staff;

import au.com.dortelio.entity.BaseEntity;

import java.util.Objects;

public final class AttendanceSavedCallback implements io.reactivex.rxjava3.functions.Consumer {
    public final WelreVanDetailsPresenter presenter;

    public AttendanceSavedCallback(WelreVanDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        final BaseEntity entity = (BaseEntity) o;
        WelreVanDetailsView view = presenter.view;
        if (view != null) {
            // True only when the response's result equals "updated"; a null entity or any other
            // result string reports false even though the request itself completed.
            view.showAttendanceResult(
                    Objects.equals(entity != null ? entity.getResult() : null, "updated")
            );
        }
        WelreVanDetailsView progressView = presenter.view;
        if (progressView != null) {
            progressView.dismissProgressDialog();
        }

    }
}

/*
 * Error consumer for the sleep report load: any failure is swallowed, and if SleepCheckPresenter
 * still has its view, that view gets an empty user list in place of the users.
 */
package app.report.sleep;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

public final class ReportsErrorHandler implements Consumer<Throwable> {
    public final SleepCheckPresenter presenter;

    public ReportsErrorHandler(SleepCheckPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        EmployeeDetailsView view = presenter.view;
        if (view != null) {
            // Stops the refresh indicator with an empty list
            view.onUsersLoaded(new ArrayList<>());
        }
    }
}

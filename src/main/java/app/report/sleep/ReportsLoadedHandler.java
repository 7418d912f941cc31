/*
 * Success consumer for the sleep report load: it passes the combined user list to
 * SleepCheckPresenter's view, and does nothing once that view has been detached.
 */
package app.report.sleep;

import au.com.dortelio.entity.UserEntity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class ReportsLoadedHandler implements Consumer<List<UserEntity>> {
    public final SleepCheckPresenter presenter;

    public ReportsLoadedHandler(SleepCheckPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<UserEntity> users) {
        EmployeeDetailsView view = presenter.view;
        if (view != null) {
            view.onUsersLoaded(users);
        }
    }
}

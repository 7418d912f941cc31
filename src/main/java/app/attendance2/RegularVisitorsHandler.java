/*
 * An RxJava Consumer that, while the presenter has a view, dismisses its progress dialog and
 * passes the list to onStaffListLoaded.
 */
package app.attendance2;

import au.com.dortelio.entity.UserEntity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

// The centre's regular visitors, offered on the kiosk's visitor sign-in form.
public final class RegularVisitorsHandler implements Consumer<List<UserEntity>> {
    public final AttendancePresenter presenter;

    @Override
    public final void accept(List<UserEntity> visitors) {
        // presenter.view may be null, and then the list is dropped.
        AttendanceView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
            view.onStaffListLoaded(visitors);
        }
    }

    public RegularVisitorsHandler(AttendancePresenter presenter) {
        this.presenter = presenter;
    }
}

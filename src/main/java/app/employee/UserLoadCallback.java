/*
 * Handles the staff load response by showing the first record of the returned list. A null or
 * empty list shows nothing, and the dialog is dismissed either way.
 */
package app.employee;

import au.com.dortelio.entity.UserEntity;

import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;

public final class UserLoadCallback implements Consumer {
    public final EmployeePresenter presenter;

    @Override
    public final void accept(Object o) {
        // Any records after the first are ignored.
        List list = (List) o;
        if (list != null && !list.isEmpty()) {
            EmployeeView view = presenter.view;
            if (view != null) {
                view.showUser((UserEntity) list.get(0));
            }
        }
        EmployeeView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public UserLoadCallback(EmployeePresenter presenter) {
        this.presenter = presenter;
    }
}

/*
 * Error handler for the staff save request; it only dismisses the progress dialog when a view is
 * attached.
 */
package app.employee;

import io.reactivex.rxjava3.functions.Consumer;

public final class EmployeeSaveErrorCallback implements Consumer {
    public final EmployeePresenter presenter;

    @Override
    public final void accept(Object o) {
        EmployeeView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public EmployeeSaveErrorCallback(EmployeePresenter presenter) {
        this.presenter = presenter;
    }
}

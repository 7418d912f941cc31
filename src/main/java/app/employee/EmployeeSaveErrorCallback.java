/*
 * Handles a failed employee save as an RxJava consumer: it ignores the error value, closes the
 * presenter's progress dialog and shows the password-update failure message.
 */
package app.employee;

import au.com.dortelio.kindalin.R;

import io.reactivex.rxjava3.functions.Consumer;

public final class EmployeeSaveErrorCallback implements Consumer {
    public final EmployeePresenter presenter;

    @Override
    public final void accept(Object o) {
        EmployeeView view = presenter.view;
        // A null view means nothing is attached, so the callback does nothing.
        if (view != null) {
            view.dismissProgressDialog();
            view.showToast(R.string.err_update_password_fail);
        }
    }

    public EmployeeSaveErrorCallback(EmployeePresenter presenter) {
        this.presenter = presenter;
    }
}

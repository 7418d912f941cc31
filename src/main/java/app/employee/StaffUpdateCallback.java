/*
 * Handles the staff save response: a toast appears only when the result is "staff_updated", and
 * the progress dialog is dismissed either way.
 */
package app.employee;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;
import io.reactivex.rxjava3.functions.Consumer;

public final class StaffUpdateCallback implements Consumer {
    public final EmployeePresenter presenter;

    @Override
    public final void accept(Object o) {
        BaseEntity entity = (BaseEntity) o;
        // A null body or any other result skips the toast without an error.
        if (entity != null && "staff_updated".equals(entity.getResult())) {
            EmployeeView view = presenter.view;
            if (view != null) {
                view.showToast(R.string.employee_details_updated);
            }
        }
        EmployeeView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public StaffUpdateCallback(EmployeePresenter presenter) {
        this.presenter = presenter;
    }
}

package app.employee;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

public final class StaffUpdateCallback implements l.a.a.e.d {
    public final EmployeePresenter presenter;

    @Override
    public final void a(Object o) {
        BaseEntity entity = (BaseEntity) o;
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

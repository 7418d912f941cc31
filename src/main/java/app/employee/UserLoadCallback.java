package app.employee;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

public final class UserLoadCallback implements l.a.a.e.d {
    public final EmployeePresenter presenter;

    @Override
    public final void a(Object o) {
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

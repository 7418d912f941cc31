package app.employee;

public final class EmployeeSaveErrorCallback implements l.a.a.e.d {
    public final EmployeePresenter presenter;

    @Override
    public final void a(Object o) {
        EmployeeView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public EmployeeSaveErrorCallback(EmployeePresenter presenter) {
        this.presenter = presenter;
    }
}

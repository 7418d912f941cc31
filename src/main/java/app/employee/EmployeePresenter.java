package app.employee;

import app.base.BasePresenter;

public final class EmployeePresenter extends BasePresenter<EmployeeView> {}

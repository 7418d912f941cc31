package app.report.sleep;

import app.client.core.base.BasePresenter;

public final class SleepCheckPresenter extends BasePresenter<EmployeeDetailsView> {

}

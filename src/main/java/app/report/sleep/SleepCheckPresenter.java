/*
 * Presenter for the employee details view, with no members of its own.
 */
package app.report.sleep;

import app.mvvm.BasePresenter;

public final class SleepCheckPresenter extends BasePresenter<EmployeeDetailsView> {

}

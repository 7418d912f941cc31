/*
 * Presenter of the temperature report screen; ReportSaveSubscriber reads its attached view.
 */
package app.ui.report.temperature;

import app.mvvm.BasePresenter;

public final class ReportPresenter extends BasePresenter<EmployeeDetailsView> {
}

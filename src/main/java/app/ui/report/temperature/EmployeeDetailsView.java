/*
 * Screen contract for the temperature report: set up views and listeners, load reports and show
 * them.
 */
package app.ui.report.temperature;

import app.mvvm.BaseView;
import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public interface EmployeeDetailsView extends BaseView {

    void initViews();

    void setListeners();

    void loadReport(boolean isShowLoading);

    void showReports(List<ReportEntity> reports);
}

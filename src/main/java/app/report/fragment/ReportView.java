/*
 * Screen contract for room reports: ReportPresenter's callbacks give it the fetched rows and ask
 * it to reload after a save.
 */
package app.report.fragment;

import app.mvvm.BaseView;
import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public interface ReportView extends BaseView {

    void loadReport(boolean isSwipe);

    void showReports(List<ReportEntity> reports);
}

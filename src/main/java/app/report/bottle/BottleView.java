/*
 * Screen callbacks: show loaded reports, and reset inputs after a successful save.
 */
package app.report.bottle;

import au.com.dortelio.entity.ReportEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface BottleView extends BaseView {
    void showReports(List<ReportEntity> reports);

    void clearInputs();
}

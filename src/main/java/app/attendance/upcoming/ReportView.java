/*
 * View contract for a screen that toggles a progress indicator and shows a list of reports.
 */
package app.attendance.upcoming;

import app.mvvm.BaseView;
import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public interface ReportView extends BaseView {
    void showProgress(boolean show);

    void showReports(List<ReportEntity> list, boolean refresh);
}

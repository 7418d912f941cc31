/*
 * Screen contract that the daily-info presenter and its callbacks call to show child details and
 * report lists, and to signal a finished save.
 */
package app.report.daily;

import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.ReportEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface DailyInfoView2 extends BaseView {
    void showChildDetail(ChildDetailEntity childDetail);

    void showReports(List<ReportEntity> reports, boolean expanded);

    void onDailyInfoRecorded();
}

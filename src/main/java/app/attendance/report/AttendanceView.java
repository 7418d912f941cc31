/*
 * Callbacks the attendance presenter and its response handlers use to drive the screen: progress
 * and dialogs, list refreshes, report lists and outcome flags.
 */
package app.attendance.report;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface AttendanceView extends BaseView {
    void dismissDialog();

    void refreshList();

    void showRecorded(boolean recorded);

    void showReportList(List<ReportEntity> list);

    void showReportListChecked(List<ReportEntity> list, boolean checked);

    void showResponse(BaseEntity baseEntity);

    void showUpdateResult(boolean updated);
}

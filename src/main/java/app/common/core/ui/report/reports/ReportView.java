/*
 * Report screen contract: shows report types as integers and rooms, and takes left-button clicks.
 */
package app.common.core.ui.report.reports;

import app.mvvm.BaseView;
import au.com.dortelio.entity.RoomEntity;

import java.util.List;

public interface ReportView extends BaseView {

    void showReportTypes(List<Integer> items);

    void showRooms(List<RoomEntity> rooms);

    void onLeftButtonClick();
}

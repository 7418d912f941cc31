/*
 * Contract the report screen implements to receive the flattened report rows and the room list.
 */
package app.report;

import app.mvvm.BaseView;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import java.util.List;

public interface ReportView extends BaseView {
    void showReports(List<ReportEntity> items);

    void showRooms(List<RoomEntity> items);
}

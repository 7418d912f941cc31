/*
 * Screen contract that the attendance presenter and its callbacks push rooms and per-child reports
 * into.
 */
package app.attendance;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface AttendanceView extends BaseView {
    void showRooms(List<RoomEntity> roomEntities);

    void showReports(List<ReportEntity> reports);
}

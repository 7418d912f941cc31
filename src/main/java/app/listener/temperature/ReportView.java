/*
 * Screen contract for the temperature report. It receives the grouped report rows and the room
 * list, which RoomListCallback starts with an "All" entry.
 */
package app.listener.temperature;

import app.mvvm.BaseView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import java.util.List;

public interface ReportView extends BaseView {
    void showReport(List<ReportEntity> report);

    void showRooms(List<RoomEntity> rooms);
}

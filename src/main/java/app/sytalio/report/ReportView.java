/*
 * Screen contract for the report list: it receives the grouped report rows and the room list, plus
 * BaseView's dialog methods.
 */
package app.sytalio.report;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface ReportView extends BaseView {
    void showReports(List<ReportEntity> reports);

    void showRooms(List<RoomEntity> rooms);
}

/*
 * Display contract for the report screen. One method receives the report list, and the other
 * receives the room list, which RoomCallback sends with an "All" entry first.
 */
package app.report.room;

import app.mvvm.BaseView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import java.util.List;

/**
 * View interface for {@link ReportPresenter}
 *
 */

public interface ReportView extends BaseView {
    void showReports(List<ReportEntity> reports);

    void showRooms(List<RoomEntity> rooms);
}

/*
 * Screen contract for the sytalio screen: merged change rows, the room list and the delete
 * outcome.
 */
package app.sytalio;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface SytalioView extends BaseView {
    void showSytalioReports(List<ReportEntity> reports);

    void showRooms(List<RoomEntity> roomEntities);

    void showDeleted(boolean managerChecked);
}

/*
 * View contract for the bottle report screen: show the flattened reports, show the room filter
 * choices, and report whether a deletion succeeded.
 */
package app.lanreza;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface ReportView extends BaseView {
    void onDeleteResult(final boolean p0);
    
    void showReports(final List<ReportEntity> p0);
    
    void showRooms(final List<RoomEntity> p0);
}

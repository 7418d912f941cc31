/*
 * Receives the report screen's rooms and copies them, so the given list does not gain the extra
 * entry. It puts an "All" entry with an empty id at index 0, then closes the progress dialog and
 * passes the list to the presenter's view. On failure it only closes the dialog.
 */
package app.common.core.ui.report.reports;

import app.auth.RoomCallback;
import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

/** Rooms of the report pages, with an "All" entry in front (position 0 = all rooms). */
public final class ReportApiCallback implements RoomCallback {

    public final ReportPresenter presenter;

    public ReportApiCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRoomsLoaded(List<RoomEntity> rooms) {
        ArrayList<RoomEntity> list = new ArrayList<>(rooms);
        RoomEntity room = new RoomEntity();
        room.setRoomName("All");
        room.setId("");
        list.add(0, room);
        // The view is read at reply time, so a reply after the screen has gone is dropped.
        ReportView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
            view.showRooms(list);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        ReportView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}

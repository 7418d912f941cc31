/*
 * Prepares the loaded room list for the report screen by putting an "All" room with an empty id at
 * its front, then closes the progress dialog and shows the list. A failed load only closes the
 * dialog.
 */
package app.report.room;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for the room list, attached to {@link ReportPresenter}. Puts an "All" entry in front of the rooms.
 *
 */
public final class RoomCallback implements app.auth.RoomCallback {

    public final ReportPresenter presenter;

    public RoomCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRoomsLoaded(List<RoomEntity> response) {
        // The cast needs the loaded list to be an ArrayList. The entry goes into that same list,
        // so the caller's list changes too; for example, rooms [A, B] become [All, A, B].
        ArrayList<RoomEntity> list = (ArrayList<RoomEntity>)response;
        RoomEntity room = new RoomEntity();
        room.setRoomName("All");
        room.setId("");
        list.add(0, room);
        final ReportView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        final ReportView reportView = presenter.view;
        if (reportView != null) {
            reportView.showRooms(list);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        final ReportView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}

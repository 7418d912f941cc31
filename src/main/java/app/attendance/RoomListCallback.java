/*
 * Handles the room list for the attendance screen: it dismisses the progress dialog, puts an "All"
 * entry first and passes the list to the view. On failure it only dismisses the dialog.
 */
package app.attendance;

import au.com.dortelio.entity.RoomEntity;

import app.auth.RoomCallback;

import java.util.ArrayList;
import java.util.List;

public final class RoomListCallback implements RoomCallback {
    public final AttendancePresenter presenter;

    @Override
    public void onRoomsLoaded(List<RoomEntity> response) {
        AttendanceView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

        //Add All item for first item
        ArrayList<RoomEntity> list = (ArrayList<RoomEntity>) response;
        // The response list itself is changed; it must be an ArrayList or the cast above throws,
        // and the synthetic entry has an empty id.
        RoomEntity entity = new RoomEntity();
        entity.setRoomName("All");
        entity.setId("");
        // Index 0 puts "All" first; for example, rooms [A, B] become [All, A, B].
        list.add(0, entity);
        AttendanceView currentView = presenter.view;
        if (currentView != null) {
            currentView.showRooms(list);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        AttendanceView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public RoomListCallback(AttendancePresenter presenter) {
        this.presenter = presenter;
    }
}

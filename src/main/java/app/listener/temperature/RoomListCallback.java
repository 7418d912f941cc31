/*
 * Receives the loaded rooms and puts an "All" entry with an empty id at the front before handing
 * the list to the view. On failure, only the progress dialog is closed.
 */
package app.listener.temperature;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.RoomEntity;

import app.auth.RoomCallback;

import java.util.ArrayList;
import java.util.List;

public final class RoomListCallback implements RoomCallback {

    private final ReportPresenter presenter;

    public RoomListCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onRoomsLoaded(@NonNull List<RoomEntity> rooms) {
        // The cast requires an ArrayList at runtime. The insert changes the same list object that
        // was passed in, so the caller's list also gains the "All" entry.
        ArrayList<RoomEntity> list = (ArrayList<RoomEntity>) rooms;
        RoomEntity defaultRoom = new RoomEntity();
        defaultRoom.setRoomName("All");
        defaultRoom.setId("");
        list.add(0, defaultRoom);

        ReportView view = presenter.getView();
        if (view != null) view.showRooms(list);
    }

    @Override
    public void onFailure(@NonNull Throwable throwable) {
        ReportView view = presenter.getView();
        if (view != null) view.dismissProgressDialog();
    }
}

/*
 * Handles the room list for the sytalio screen by putting an "All" entry first and passing the
 * list to the view; on failure it only dismisses the progress dialog.
 */
package app.sytalio;

import au.com.dortelio.entity.RoomEntity;

import app.auth.RoomCallback;

import java.util.ArrayList;
import java.util.List;

public final class SytalioRoomListCallback implements RoomCallback {
    public final SytalioPresenter presenter;

    @Override
    public void onRoomsLoaded(List<RoomEntity> response) {
        //Add All item for first item
        ArrayList<RoomEntity> list = (ArrayList<RoomEntity>) response;
        // The synthetic entry has an empty id and goes to index 0, so [A, B] becomes [All, A, B].
        RoomEntity entity = new RoomEntity();
        entity.setRoomName("All");
        entity.setId("");
        list.add(0, entity);
        SytalioView view = presenter.view;
        if (view != null) {
            view.showRooms(list);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        SytalioView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public SytalioRoomListCallback(SytalioPresenter presenter) {
        this.presenter = presenter;
    }
}

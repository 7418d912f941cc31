/*
 * Receives the loaded rooms and puts an "All" entry with an empty id at the front. It then closes
 * the progress dialog and shows the rooms. On failure it only closes the dialog.
 */
package app.dietary;

import app.mvvm.BaseView;
import app.auth.RoomCallback;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoomListCallback implements RoomCallback {

    public final DietaryPresenter presenter;

    public RoomListCallback(DietaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRoomsLoaded(List<RoomEntity> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The list is changed in place and must be an ArrayList, or this cast throws. The entry
        // added at index 0 shifts every loaded room down by one, so [Room1, Room2] becomes [All,
        // Room1, Room2].
        ArrayList<RoomEntity> rooms = (ArrayList<RoomEntity>) response;
        RoomEntity rm = new RoomEntity();
        rm.setRoomName("All");
        rm.setId("");
        rooms.add(0, rm);

        BaseView baseView = presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }

        DietaryView view = presenter.view;
        if (view != null) {
            view.showRooms(rooms);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        BaseView baseView = presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }
}

/*
 * Receives the loaded room list, puts an "All" entry at its head and shows the list in the
 * presenter's RosterView. A failure only closes the progress dialog.
 */
package app.roster.ui;

import au.com.dortelio.entity.RoomEntity;

import app.auth.RoomCallback;

import app.mvvm.BaseView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RoomListCallback implements RoomCallback {
    public final RosterPresenter presenter;

    public RoomListCallback(final RosterPresenter rosterPresenter) {
        this.presenter = rosterPresenter;
    }

    @Override
    public void onRoomsLoaded(List<RoomEntity> list) {
        Intrinsics.checkNotNullParameter(list, "response");
        // The cast requires an ArrayList, and the caller's own list gains the extra entry.
        ArrayList arrayList = (ArrayList) list;
        RoomEntity roomEntity = new RoomEntity();
        roomEntity.setRoomName("All");
        String str = "";
        // An empty id marks the "All" choice. Placed at index 0, it becomes the first option and
        // every loaded room moves down one place.
        roomEntity.setId(str);
        arrayList.add(0, roomEntity);
        RosterView view = (RosterView) this.presenter.view;
        if (view != null) {
            view.showRooms(arrayList);
        }
    }

    @Override
    public void onFailure(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "throwable");
        BaseView view = (RosterView) this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}

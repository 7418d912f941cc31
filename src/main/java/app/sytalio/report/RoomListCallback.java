/*
 * Room-loading callback that prepends an "All" entry to the loaded rooms and hands the list to the
 * presenter's view; on failure it only dismisses the progress dialog.
 */
package app.sytalio.report;

import au.com.dortelio.entity.RoomEntity;

import app.auth.RoomCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RoomListCallback implements RoomCallback {
    public final ReportPresenter presenter;

    public RoomListCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRoomsLoaded(List<RoomEntity> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The list must be an ArrayList or this cast throws; the entry is inserted in place, so
        // the caller's list changes too.
        ArrayList<RoomEntity> rooms = (ArrayList<RoomEntity>) response;
        // An "All" entry with an empty id goes first
        RoomEntity all = new RoomEntity();
        all.setRoomName("All");
        all.setId("");
        rooms.add(0, all);
        ReportView reportView = this.presenter.view;
        if (null != reportView) {
            reportView.showRooms(rooms);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        ReportView reportView = this.presenter.view;
        if (null != reportView) {
            reportView.dismissProgressDialog();
        }
    }
}

/*
 * Receives the loaded room list, appends a synthetic "All" entry, and gives the list to the info
 * view after closing its progress dialog. On failure it only closes the dialog.
 */
package app.adapter.home;

import au.com.dortelio.entity.RoomEntity;

import app.auth.RoomCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoomListCallback implements RoomCallback {
    public final InfoPresenter owner;

    public RoomListCallback(InfoPresenter infoPresenter) {
        this.owner = infoPresenter;
    }

    @Override
    public final void onRoomsLoaded(List<RoomEntity> list) {
        Intrinsics.checkNotNullParameter(list, "response");
        // The list is cast to ArrayList and changed in place, so the caller must pass a mutable
        // ArrayList; any other List type fails the cast.
        ArrayList arrayList = (ArrayList) list;
        RoomEntity roomEntity = new RoomEntity();
        roomEntity.setRoomName("All");
        // The "-" id marks the catch-all entry, which is added last, after the real rooms.
        roomEntity.setId("-");
        arrayList.add(roomEntity);
        InfoView infoView = this.owner.view;
        if (infoView != null) {
            infoView.dismissProgressDialog();
        }
        InfoView infoView2 = this.owner.view;
        if (infoView2 != null) {
            infoView2.showRooms(arrayList);
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        InfoView infoView = this.owner.view;
        if (infoView != null) {
            infoView.dismissProgressDialog();
        }
    }
}

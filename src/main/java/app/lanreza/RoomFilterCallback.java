/*
 * Supplies the room choices for the report screen's filter, putting a synthetic "All" room with an
 * empty id first. On failure it only closes the progress dialog.
 */
package app.lanreza;

import au.com.dortelio.entity.RoomEntity;

import app.auth.RoomCallback;
import app.mvvm.BaseView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RoomFilterCallback implements RoomCallback {
    public final ReportPresenter presenter;
    
    @Override
    public void onRoomsLoaded(final List<RoomEntity> list) {
        Intrinsics.checkNotNullParameter((Object)list, "response");
        // The list is cast to ArrayList and changed in place. The loader must therefore pass a
        // mutable ArrayList; any other list type throws ClassCastException here.
        final ArrayList<RoomEntity> list2 = (ArrayList<RoomEntity>)list;
        final RoomEntity roomEntity = new RoomEntity();
        roomEntity.setRoomName("All");
        roomEntity.setId("");
        // Inserting at index 0 keeps "All" as the first choice, and its empty id sets it apart
        // from real rooms.
        list2.add(0, roomEntity);
        final ReportView reportView = (ReportView)this.presenter.view;
        if (reportView != null) {
            reportView.showRooms((List)list2);
        }
    }
    
    @Override
    public void onFailure(final Throwable t) {
        Intrinsics.checkNotNullParameter((Object)t, "throwable");
        final BaseView baseView = (BaseView)this.presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }
    
    public RoomFilterCallback(final ReportPresenter presenter) {
        this.presenter = presenter;
    }
}

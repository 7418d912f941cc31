/*
 * Receives loaded rooms, puts an extra "All" entry with an empty id in front of them and shows the
 * result on the presenter's view. A failure only closes the progress dialog.
 */
package app.report;

import au.com.dortelio.entity.RoomEntity;

import app.auth.RoomCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoomListCallback implements RoomCallback {

    public final ReportPresenter presenter;

    public RoomListCallback(ReportPresenter reportPresenter) {
        this.presenter = reportPresenter;
    }

    @Override // app.auth.RoomCallback
    public void onRoomsLoaded(List<RoomEntity> list) {
        Intrinsics.checkNotNullParameter(list, "response");
        // The list must really be an ArrayList or this cast throws ClassCastException, and it is
        // changed in place, so the caller's list also gains the extra entry; for example rooms [A,
        // B] become [All, A, B].
        ArrayList arrayList = (ArrayList) list;
        RoomEntity roomEntity = new RoomEntity();
        roomEntity.setRoomName("All");
        roomEntity.setId("");
        arrayList.add(0, roomEntity);
        ReportView reportView = (ReportView) this.presenter.view;
        if (reportView != null) {
            reportView.showRooms(arrayList);
        }
    }

    @Override // app.auth.RoomCallback
    public void onFailure(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        ReportView reportView = (ReportView) this.presenter.view;
        if (reportView != null) {
            reportView.dismissProgressDialog();
        }
    }
}

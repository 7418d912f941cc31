package app.roster.ui;

import au.com.dortelio.entity.RoomEntity;

import app.auth.RoomCallback;

import app.shared.core.base.BaseView;

import n.o.c.h_2;

import java.util.ArrayList;
import java.util.List;

public final class RoomListCallback implements RoomCallback {
    public final RosterPresenter presenter;

    public RoomListCallback(final RosterPresenter rosterPresenter) {
        this.presenter = rosterPresenter;
    }

    @Override
    public void onRoomsLoaded(List<RoomEntity> list) {
        h_2.e(list, "response");
        ArrayList arrayList = (ArrayList) list;
        RoomEntity roomEntity = new RoomEntity();
        roomEntity.setRoomName("All");
        String str = "";
        roomEntity.setId(str);
        arrayList.add(0, roomEntity);
        RosterView view = (RosterView) this.presenter.view;
        if (view != null) {
            view.showRooms(arrayList);
        }
    }

    @Override
    public void onFailure(Throwable th) {
        h_2.e(th, "throwable");
        BaseView view = (RosterView) this.presenter.view;
        if (view != null) {
            view.onRequestFailed();
        }
    }
}

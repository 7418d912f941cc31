package au.com.dortelio.reflection.room;

import java.util.List;

import n.o.c.h_2;

public final class RoomResultListener implements l.a.a.e.d {
    public final RoomPresenter presenter;

    public RoomResultListener(RoomPresenter roomPresenter) {
        this.presenter = roomPresenter;
    }

    @Override
    public final void a(Object obj) {
        List list = (List) obj;
        RoomPresenter roomPresenter = this.presenter;
        h_2.e(roomPresenter, "this$0");
        RoomView roomView = (RoomView) roomPresenter.view;
        if (roomView != null) {
            roomView.dismissProgressDialog();
        }
    }
}

package app.branevia;

import au.com.dortelio.entity.UserEntity;

import app.auth.UserNameComparator;
import app.base.BaseView;
import app.network.BaseCallback;

import c.h.b.e.a.c.u;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import n.o.c.h_2;

import s.y;

public final class NotTaggedCallback extends BaseCallback {
    public final NotTaggedPresenter presenter;

    @Override
    public void onResponse(s.d call, y response) {
        h_2.e(call, "call");
        h_2.e(response, "response");
        BaseView baseView = (BaseView) this.presenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
        AttendanceView attendanceView = (AttendanceView) this.presenter.view;
        if (attendanceView != null) {
            ArrayList children = (ArrayList) response.b;
            List users = new ArrayList();
            boolean isEmpty = true;
            if (children != null && !children.isEmpty()) {
                isEmpty = false;
            }
            if (!isEmpty) {
                u.T0(children, UserNameComparator.INSTANCE);
                Iterator it = children.iterator();
                String lastRoomId = "";
                while (it.hasNext()) {
                    UserEntity child = (UserEntity) it.next();
                    // a header entry goes before the first child of each room
                    if (child.getRoomId() != null && !h_2.a((Object) child.getRoomId(), (Object) lastRoomId)) {
                        UserEntity roomHeader = new UserEntity();
                        roomHeader.setRoomObject(true);
                        roomHeader.setRoomName(child.getRoomName());
                        lastRoomId = child.getRoomId();
                        h_2.c(lastRoomId);
                        roomHeader.setRoomId(lastRoomId);
                        users.add(roomHeader);
                    }
                    h_2.d(child, "children");
                    users.add(child);
                }
            }
            attendanceView.showUsers(users);
        }
    }

    @Override
    public void onFailure(s.d call, Throwable t) {
        h_2.e(call, "call");
        h_2.e(t, "t");
        super.onFailure(call, t);
        BaseView baseView = (BaseView) this.presenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

    public NotTaggedCallback(NotTaggedPresenter notTaggedPresenter) {
        this.presenter = notTaggedPresenter;
    }
}

/*
 * Handles the network reply that holds a list of children and turns it into a display list grouped
 * by room for the presenter's AttendanceView. Both success and failure first dismiss the progress
 * dialog if a view is still attached. On success the children are sorted with UserNameComparator,
 * and a synthetic room-header entry is inserted each time the room id differs from the last one
 * seen. The resulting list goes to showUsers.
 */
package app.branevia;

import au.com.dortelio.entity.UserEntity;

import app.auth.UserNameComparator;
import app.mvvm.BaseView;
import app.network.BaseCallback;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class NotTaggedCallback extends BaseCallback {
    /**
     * Source of the attached view; every use checks it for null before touching it.
     */
    public final NotTaggedPresenter presenter;

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        BaseView baseView = (BaseView) this.presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
        AttendanceView attendanceView = (AttendanceView) this.presenter.view;
        if (attendanceView != null) {
            ArrayList children = (ArrayList) response.body();
            List users = new ArrayList();
            // A missing or empty body still reaches showUsers, as an empty list.
            boolean isEmpty = true;
            if (children != null && !children.isEmpty()) {
                isEmpty = false;
            }
            if (!isEmpty) {
                // Headers are emitted on each change of room id, so the grouping depends on this
                // sort order. For example, sorted children in rooms A, A, B, A give header A,
                // child, child, header B, child, header A, child.
                CollectionsKt.sortWith(children, UserNameComparator.INSTANCE);
                Iterator it = children.iterator();
                // Children whose room id is null get no header of their own and are listed under
                // whichever header came before them.
                String lastRoomId = "";
                while (it.hasNext()) {
                    UserEntity child = (UserEntity) it.next();
                    // a header entry goes before the first child of each room
                    if (child.getRoomId() != null && !Intrinsics.areEqual((Object) child.getRoomId(), (Object) lastRoomId)) {
                        UserEntity roomHeader = new UserEntity();
                        roomHeader.setRoomObject(true);
                        roomHeader.setRoomName(child.getRoomName());
                        lastRoomId = child.getRoomId();
                        Intrinsics.checkNotNull(lastRoomId);
                        roomHeader.setRoomId(lastRoomId);
                        users.add(roomHeader);
                    }
                    Intrinsics.checkNotNullExpressionValue(child, "children");
                    users.add(child);
                }
            }
            attendanceView.showUsers(users);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        super.onFailure(call, t);
        BaseView baseView = (BaseView) this.presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }

    public NotTaggedCallback(NotTaggedPresenter notTaggedPresenter) {
        this.presenter = notTaggedPresenter;
    }
}

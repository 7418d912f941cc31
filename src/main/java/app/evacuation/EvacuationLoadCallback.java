/*
 * Turns the evacuation roster response into one flat list for the evacuation screen, with header
 * entries marking each section. Children come first, grouped under one header per room, then a
 * Staff header and the staff, then a Visitors header and the visitors. A section is left out when
 * its list is empty. Each real entry gets its section's user type so UserAdapter can choose its
 * label and picture. The presenter's view is null-checked before every call because it may be
 * detached.
 */
package app.evacuation;

import retrofit2.Call;
import au.com.dortelio.entity.EvacuationEntity;
import au.com.dortelio.entity.UserEntity;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import retrofit2.Callback;
import retrofit2.Response;

public final class EvacuationLoadCallback implements Callback<EvacuationEntity> {
    public final EvacuationPresenter presenter;

    public EvacuationLoadCallback(EvacuationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<EvacuationEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        EvacuationView view = this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<EvacuationEntity> call, Response<EvacuationEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        Object body = response.body();
        // With no body the dialog is dismissed and showUsers is not called.
        if (body == null) {
            EvacuationView view = this.presenter.view;
            if (view != null) {
                view.dismissProgressDialog();
                return;
            }
            return;
        }
        ArrayList users = new ArrayList();
        Object childrenBody = response.body();
        // Each body and list is checked again before use, so a null children, staff or visitors
        // list throws rather than being treated as empty.
        Intrinsics.checkNotNull(childrenBody);
        List<UserEntity> children = ((EvacuationEntity) childrenBody).getChildren();
        Intrinsics.checkNotNull(children);
        if (!children.isEmpty()) {
            ArrayList childList = new ArrayList();
            Object childListBody = response.body();
            Intrinsics.checkNotNull(childListBody);
            List<UserEntity> childEntities = ((EvacuationEntity) childListBody).getChildren();
            Intrinsics.checkNotNull(childEntities);
            // The type tag is set on the entities taken from the response, so the same objects
            // that are later listed and submitted carry it.
            for (UserEntity userEntity : childEntities) {
                userEntity.setUserType("children");
                childList.add(userEntity);
            }
            EvacuationPresenter presenter = this.presenter;
            Objects.requireNonNull(presenter);
            ArrayList groupedChildren = new ArrayList();
            if (!childList.isEmpty()) {
                // Sort children by room, then insert a header entry before each new room.
                CollectionsKt.sortWith(childList, UserRoomComparator.INSTANCE);
                // Example: children in rooms B, A, A sort to A, A, B and come out as header A, a1,
                // a2, header B, b1. A header is added each time a child's room name differs from
                // the one before it.
                String roomName = "";
                Iterator iterator = childList.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    UserEntity child = (UserEntity) next;
                    String childRoomName = child.getRoomName() != null ? child.getRoomName() : "";
                    if (!Intrinsics.areEqual(childRoomName, roomName)) {
                        // Headers are plain UserEntity objects marked as room objects, so the
                        // adapter draws them as a title row and ReportUploadCallback skips them
                        // when it collects ticked users.
                        UserEntity roomHeader = new UserEntity();
                        roomHeader.setRoomObject(true);
                        roomHeader.setName(child.getRoomName());
                        roomHeader.setUserType("children");
                        roomName = childRoomName;
                        Intrinsics.checkNotNull(roomName);
                        groupedChildren.add(roomHeader);
                        groupedChildren.add(next);
                    } else {
                        groupedChildren.add(next);
                    }
                }
            }
            if (groupedChildren.size() > 0) {
                users.addAll(groupedChildren);
            }
        }
        Object staffBody = response.body();
        Intrinsics.checkNotNull(staffBody);
        List<UserEntity> staff = ((EvacuationEntity) staffBody).getStaff();
        Intrinsics.checkNotNull(staff);
        if (!staff.isEmpty()) {
            // The staff header is added only when there is at least one staff member, so an empty
            // section shows no title.
            UserEntity staffHeader = new UserEntity();
            staffHeader.setName("Staff");
            staffHeader.setRoomObject(true);
            staffHeader.setUserType("staff");
            users.add(staffHeader);
            Object staffListBody = response.body();
            Intrinsics.checkNotNull(staffListBody);
            List<UserEntity> staffEntities = ((EvacuationEntity) staffListBody).getStaff();
            Intrinsics.checkNotNull(staffEntities);
            for (UserEntity staffMember : staffEntities) {
                staffMember.setUserType("staff");
                users.add(staffMember);
            }
        }
        Object visitorsBody = response.body();
        Intrinsics.checkNotNull(visitorsBody);
        List<UserEntity> visitors = ((EvacuationEntity) visitorsBody).getVisitors();
        Intrinsics.checkNotNull(visitors);
        if (!visitors.isEmpty()) {
            UserEntity visitorsHeader = new UserEntity();
            visitorsHeader.setName("Visitors");
            visitorsHeader.setRoomObject(true);
            visitorsHeader.setUserType("visitor");
            users.add(visitorsHeader);
            Object visitorListBody = response.body();
            Intrinsics.checkNotNull(visitorListBody);
            List<UserEntity> visitorEntities = ((EvacuationEntity) visitorListBody).getVisitors();
            Intrinsics.checkNotNull(visitorEntities);
            for (UserEntity visitor : visitorEntities) {
                visitor.setUserType("visitor");
                users.add(visitor);
            }
        }
        EvacuationView view2 = this.presenter.view;
        // showUsers runs before dismissProgressDialog, and each call is skipped on its own if the
        // view has gone.
        if (view2 != null) {
            view2.showUsers(users);
        }
        EvacuationView view3 = this.presenter.view;
        if (view3 != null) {
            view3.dismissProgressDialog();
        }
    }
}

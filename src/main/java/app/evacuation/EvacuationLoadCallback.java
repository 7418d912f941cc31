package app.evacuation;

import au.com.dortelio.entity.EvacuationEntity;
import au.com.dortelio.entity.UserEntity;

import c.h.b.e.a.c.u;

import n.o.c.h_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import s.f_2;
import s.y;

public final class EvacuationLoadCallback implements f_2<EvacuationEntity> {
    public final EvacuationPresenter presenter;

    public EvacuationLoadCallback(EvacuationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(s.d<EvacuationEntity> call, Throwable t) {
        h_2.e(call, "call");
        h_2.e(t, "t");
        EvacuationView view = this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void b(s.d<EvacuationEntity> call, y<EvacuationEntity> response) {
        h_2.e(call, "call");
        h_2.e(response, "response");
        Object body = response.b;
        if (body == null) {
            EvacuationView view = this.presenter.view;
            if (view != null) {
                view.dismissProgressDialog();
                return;
            }
            return;
        }
        ArrayList users = new ArrayList();
        Object childrenBody = response.b;
        h_2.c(childrenBody);
        List<UserEntity> children = ((EvacuationEntity) childrenBody).getChildren();
        h_2.c(children);
        if (!children.isEmpty()) {
            ArrayList childList = new ArrayList();
            Object childListBody = response.b;
            h_2.c(childListBody);
            List<UserEntity> childEntities = ((EvacuationEntity) childListBody).getChildren();
            h_2.c(childEntities);
            for (UserEntity userEntity : childEntities) {
                userEntity.setUserType("children");
                childList.add(userEntity);
            }
            EvacuationPresenter presenter = this.presenter;
            Objects.requireNonNull(presenter);
            ArrayList groupedChildren = new ArrayList();
            if (!childList.isEmpty()) {
                // Sort children by room, then insert a header entry before each new room.
                u.T0(childList, UserRoomComparator.INSTANCE);
                String roomName = "";
                Iterator iterator = childList.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    UserEntity child = (UserEntity) next;
                    if (!h_2.a(child.getRoomName(), roomName)) {
                        UserEntity roomHeader = new UserEntity();
                        roomHeader.setRoomObject(true);
                        roomHeader.setName(child.getRoomName());
                        roomHeader.setUserType("children");
                        roomName = child.getRoomName();
                        h_2.c(roomName);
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
        Object staffBody = response.b;
        h_2.c(staffBody);
        List<UserEntity> staff = ((EvacuationEntity) staffBody).getStaff();
        h_2.c(staff);
        if (!staff.isEmpty()) {
            UserEntity staffHeader = new UserEntity();
            staffHeader.setName("Staff");
            staffHeader.setRoomObject(true);
            staffHeader.setUserType("staff");
            users.add(staffHeader);
            Object staffListBody = response.b;
            h_2.c(staffListBody);
            List<UserEntity> staffEntities = ((EvacuationEntity) staffListBody).getStaff();
            h_2.c(staffEntities);
            for (UserEntity staffMember : staffEntities) {
                staffMember.setUserType("staff");
                users.add(staffMember);
            }
        }
        Object visitorsBody = response.b;
        h_2.c(visitorsBody);
        List<UserEntity> visitors = ((EvacuationEntity) visitorsBody).getVisitors();
        h_2.c(visitors);
        if (!visitors.isEmpty()) {
            UserEntity visitorsHeader = new UserEntity();
            visitorsHeader.setName("Visitors");
            visitorsHeader.setRoomObject(true);
            visitorsHeader.setUserType("visitor");
            users.add(visitorsHeader);
            Object visitorListBody = response.b;
            h_2.c(visitorListBody);
            List<UserEntity> visitorEntities = ((EvacuationEntity) visitorListBody).getVisitors();
            h_2.c(visitorEntities);
            for (UserEntity visitor : visitorEntities) {
                visitor.setUserType("visitor");
                users.add(visitor);
            }
        }
        EvacuationView view2 = this.presenter.view;
        if (view2 != null) {
            view2.showUsers(users);
        }
        EvacuationView view3 = this.presenter.view;
        if (view3 != null) {
            view3.dismissProgressDialog();
        }
    }
}

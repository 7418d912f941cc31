package au.com.dortelio.reflection.staff;

import app.network.BaseCallback;

import au.com.dortelio.entity.UserEntity;

import java.util.Iterator;
import java.util.List;

import n.o.c.h_2;

import s.d;
import s.y;

public final class StaffCallback extends BaseCallback<List<UserEntity>> {
    public final StaffPresenter presenter;
    public final List<UserEntity> items;

    public StaffCallback(StaffPresenter staffPresenter, List<UserEntity> list) {
        this.presenter = staffPresenter;
        this.items = list;
    }

    @Override
    public final void a(d<List<UserEntity>> call, Throwable t) {
        h_2.e(call, "call");
        h_2.e(t, "t");
        super.a(call, t);
        StaffListView staffListView = (StaffListView) this.presenter.view;
        if (staffListView != null) {
            staffListView.dismissProgressDialog();
        }
    }

    @Override
    public final void b(d<List<UserEntity>> call, y<List<UserEntity>> response) {
        h_2.e(call, "call");
        h_2.e(response, "response");
        StaffListView staffListView = (StaffListView) this.presenter.view;
        if (staffListView != null) {
            staffListView.dismissProgressDialog();
        }
        List<UserEntity> list = response.b;
        if (list != null) {
            List<UserEntity> list2 = this.items;
            StaffPresenter staffPresenter = this.presenter;
            // Mark the loaded staff that were already selected
            for (UserEntity userEntity : list2) {
                Iterator<UserEntity> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    UserEntity next = it.next();
                    if (h_2.a(userEntity.getId(), next.getId())) {
                        next.setChecked(true);
                        break;
                    }
                }
            }
            StaffListView staffListView2 = (StaffListView) staffPresenter.view;
            if (staffListView2 != null) {
                staffListView2.showStaff(list);
            }
        }
    }
}

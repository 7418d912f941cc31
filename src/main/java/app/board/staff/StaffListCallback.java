/*
 * Receives the staff list from a Retrofit call and prepares it for display. The dialog is
 * dismissed on both success and failure. A non-null body is sorted by name in place and shown
 * after users found in the selected staff list are checked. A null body shows nothing.
 */
package app.board.staff;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;

import app.network.BaseCallback;

import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class StaffListCallback extends BaseCallback {

    public final StaffPresenter presenter;

    /**
     * Staff already selected; only their staff ids are compared against the returned users' ids.
     */
    public final List<UserEntity> staffList;

    public StaffListCallback(StaffPresenter presenter, List<UserEntity> staffList) {
        this.presenter = presenter;
        this.staffList = staffList;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        StaffView view = this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        StaffView view = this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        List body = (List) response.body();
        if (body != null) {
            // The cast requires the body to be an ArrayList at runtime. Sorting changes the same
            // list that is later passed to showStaff.
            ArrayList list = (ArrayList) body;
            if (list.size() > 1) {
                java.util.Collections.sort(list, new NameComparator<>());
            }
            // Marks the users that are already in the selected list
            for (UserEntity selected : this.staffList) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    BaseEntity user = (UserEntity) iterator.next();
                    if (Intrinsics.areEqual(selected.getStaffId(), user.getId())) {
                        user.setChecked(true);
                        break;
                    }
                }
            }
            StaffView staffView = this.presenter.view;
            if (staffView != null) {
                staffView.showStaff(body);
            }
        }
    }

    /**
     * Orders users by name through compareValues, so a null name sorts before any non-null name.
     */
    public static final class NameComparator<T> implements Comparator {

        @Override
        public final int compare(Object t1, Object t2) {
            UserEntity n1 = (UserEntity) t1;
            UserEntity n2 = (UserEntity) t2;
            return ComparisonsKt.compareValues(n1.getName(), n2.getName());
        }
    }
}

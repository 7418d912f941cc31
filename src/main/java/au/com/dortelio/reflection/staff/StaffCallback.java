/*
 * Retrofit callback for the staff list. It closes the progress dialog, marks each loaded user
 * whose id matches a previously selected user as checked, and shows the result. On failure it runs
 * the base handling, then closes the dialog.
 */
package au.com.dortelio.reflection.staff;

import app.network.BaseCallback;

import au.com.dortelio.entity.UserEntity;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class StaffCallback extends BaseCallback<List<UserEntity>> {
    public final StaffPresenter presenter;
    /**
     * The previously selected users. Only their ids are compared, and they are not modified.
     */
    public final List<UserEntity> items;

    public StaffCallback(StaffPresenter staffPresenter, List<UserEntity> list) {
        this.presenter = staffPresenter;
        this.items = list;
    }

    @Override
    public final void onFailure(Call<List<UserEntity>> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        super.onFailure(call, t);
        StaffListView staffListView = (StaffListView) this.presenter.view;
        if (staffListView != null) {
            staffListView.dismissProgressDialog();
        }
    }

    @Override
    public final void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        StaffListView staffListView = (StaffListView) this.presenter.view;
        if (staffListView != null) {
            staffListView.dismissProgressDialog();
        }
        List<UserEntity> list = response.body();
        // A null body, as with an unsuccessful HTTP response, leaves the view with only its dialog
        // closed.
        if (list != null) {
            List<UserEntity> list2 = this.items;
            StaffPresenter staffPresenter = this.presenter;
            // Mark the loaded staff that were already selected
            for (UserEntity userEntity : list2) {
                // The nested scan makes up to selected times loaded comparisons; for example, 3
                // selected and 20 loaded users need at most 60 id checks. The inner loop stops at
                // the first match, so a later duplicate id in the loaded list stays unchecked.
                Iterator<UserEntity> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    UserEntity next = it.next();
                    // Intrinsics.areEqual is null-safe, so two users whose ids are both null also
                    // match.
                    if (Intrinsics.areEqual(userEntity.getId(), next.getId())) {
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

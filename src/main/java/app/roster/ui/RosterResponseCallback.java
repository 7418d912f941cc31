/*
 * Retrofit callback for a leave-staff request that hands the returned user list to the presenter's
 * RosterView.
 */
package app.roster.ui;

import retrofit2.Response;
import retrofit2.Call;
import java.util.List;

import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;
import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

public final class RosterResponseCallback extends BaseCallback<List<UserEntity>> {
    public final RosterPresenter presenter;

    public RosterResponseCallback(RosterPresenter rosterPresenter) {
        this.presenter = rosterPresenter;
    }

    @Override
    public void onResponse(Call call, Response response) {
        RosterView view;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // A detached presenter has a null view, and then the response is dropped.
        BaseView baseView = presenter.view;
        if (baseView == null) {
            return;
        }

        view = (RosterView) baseView;
        if (view != null) {
            // body() is null for a non-successful HTTP response, and that null is passed on as it
            // is.
            view.showLeaveStaffs((List) response.body());
        }
    }
}

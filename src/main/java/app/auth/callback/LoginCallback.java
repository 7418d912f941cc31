/*
 * Handles the reply to a login request for the staff time-sheets screen. It always closes the
 * progress dialog first, then, when the reply has a body, tells the view whether the result string
 * matched the success value.
 */
package app.auth.callback;

import app.mvvm.BaseView;
import app.network.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class LoginCallback extends BaseCallback<BaseEntity> {
    public final StaffTimeSheetsViewModel presenter;

    public LoginCallback(StaffTimeSheetsViewModel presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        BaseView view = (StaffTimeSheetsView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        BaseEntity baseEntity = response.body();
        // An empty reply stops here and shows no result, while a body with any other result, null
        // included, reports a failed login.
        if (baseEntity == null) {
            return;
        }
        StaffTimeSheetsView view1 = (StaffTimeSheetsView) presenter.view;
        if (view1 != null) {
            Intrinsics.checkNotNull(baseEntity);
            view1.showLoginResult(Intrinsics.areEqual(baseEntity.getResult(), "successfully_logged"));
        }
    }
}

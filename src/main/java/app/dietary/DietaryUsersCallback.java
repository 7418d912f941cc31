/*
 * Retrofit callback for the user list request. A response hands its body to the presenter's view
 * through showUsers. A failure runs the base handling and then closes the progress dialog. Each
 * view step is skipped while the presenter has no view.
 */
package app.dietary;

import app.mvvm.BaseView;
import app.network.BaseCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class DietaryUsersCallback extends BaseCallback {

    public final DietaryPresenter presenter;

    public DietaryUsersCallback(DietaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        super.onFailure(call, t);
        BaseView baseView = presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        DietaryView view = presenter.view;
        if (view != null) {
            // The body is passed on unchecked, and Retrofit gives null here for an unsuccessful
            // response.
            view.showUsers((List) response.body());
        }
    }
}

/*
 * Delivers the fetched user list to the presenter's view and closes the progress dialog. On
 * failure the dialog also closes, after the base failure handling.
 */
package app.handover;

import java.util.List;

import app.mvvm.BaseView;

import app.network.BaseCallback;

import au.com.dortelio.entity.UserEntity;

import retrofit2.Call;
import retrofit2.Response;

public final class UsersCallback extends BaseCallback {
    public final HandOverPresenter presenter;

    @Override
    public void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        BaseView view = (HandOverView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        HandOverView view = presenter.view;
        if (view != null) {
            // The body is cast unchecked to a user list. A null body is passed on as null, and the
            // list is shown before the dialog closes.
            view.showUsers((List<UserEntity>) response.body());
        }

        BaseView view2 = (HandOverView) presenter.view;
        if (view2 != null) {
            view2.dismissProgressDialog();
        }
    }

    public UsersCallback(HandOverPresenter presenter) {
        this.presenter = presenter;
    }
}

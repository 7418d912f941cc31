package app.handover;

import java.util.List;

import app.base.BaseView;

import app.network.BaseCallback;

import au.com.dortelio.entity.UserEntity;

import s.d;
import s.y;

public final class UsersCallback extends BaseCallback {
    public final HandOverPresenter presenter;

    @Override
    public void onFailure(d call, Throwable t) {
        super.onFailure(call, t);
        BaseView view = (HandOverView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(d call, y response) {
        HandOverView view = presenter.view;
        if (view != null) {
            view.showUsers((List<UserEntity>) response.b);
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

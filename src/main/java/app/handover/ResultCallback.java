package app.handover;

import au.com.dortelio.entity.BaseEntity;

import app.base.BaseView;

import app.network.BaseCallback;

import s.d;
import s.y;

public final class ResultCallback extends BaseCallback<BaseEntity> {
    public final HandOverPresenter presenter;

    @Override
    public void onFailure(d<BaseEntity> call, Throwable t) {
        super.onFailure(call, t);

        BaseView view = (HandOverView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(d<BaseEntity> call, y<BaseEntity> response) {
        BaseView view = (HandOverView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

        HandOverView view1 = presenter.view;
        if (view1 != null) {
            BaseEntity body = response.b;
            view1.showResult(body == null ? null : body.getResult());
        }
    }

    public ResultCallback(HandOverPresenter presenter) {
        this.presenter = presenter;
    }
}

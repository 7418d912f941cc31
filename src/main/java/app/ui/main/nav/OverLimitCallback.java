package app.ui.main.nav;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import n.o.c.h_2;

import s.y;

public final class OverLimitCallback extends BaseCallback<BaseEntity> {
    public final OverLimitPresenter presenter;
    public final int type;

    public OverLimitCallback(OverLimitPresenter presenter, int i2) {
        this.presenter = presenter;
        this.type = i2;
    }

    @Override
    public void b(s.d<BaseEntity> call, y<BaseEntity> response) {
        h_2.e(call, "call");
        if ((response == null ? null : (BaseEntity) response.b) == null) {
            return;
        }
        OverLimitView overLimitView = (OverLimitView) this.presenter.view;
        if (overLimitView != null) {
            overLimitView.hideLoading();
        }
        OverLimitView overLimitView2 = this.presenter.view;
        if (overLimitView2 == null) {
            return;
        }
        BaseEntity baseEntity = (BaseEntity) response.b;
        h_2.c(baseEntity);
        overLimitView2.setOverLimit(h_2.a(baseEntity.getResult(), "over_limit"), this.type);
    }
}

package app.sytalio;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import s.y;

public final class SytalioDeleteCallback extends BaseCallback<BaseEntity> {
    public final SytalioPresenter presenter;

    @Override
    public void b(s.d<BaseEntity> call, y<BaseEntity> response) {
        SytalioView view = presenter.view;
        if (view != null) {
            Object body = response.b;
            boolean deleted = body != null && "deleted".equals(((BaseEntity) body).getResult());
            view.showDeleted(deleted);
        }
    }

    public SytalioDeleteCallback(SytalioPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}

package app.belvelix.upload;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import s.d;
import s.y;

public final class BelvelixUploadCallback extends BaseCallback<BaseEntity> {
    public final UploadPresenter presenter;

    @Override
    public void onFailure(d<BaseEntity> call, Throwable t) {
        super.onFailure(call, t);
        final UploadView view = this.presenter.view;
        if (view != null) {
            view.setUploaded(false);
        }
    }

    @Override
    public void onResponse(d<BaseEntity> call, y<BaseEntity> response) {
        final UploadView view = this.presenter.view;
        if (view != null) {
            Boolean valueOf = Boolean.valueOf("uploaded".equals(((BaseEntity) response.b).getResult()));
            view.setUploaded(valueOf.booleanValue());
        }
    }

    public BelvelixUploadCallback(UploadPresenter presenter) {
        this.presenter = presenter;
    }
}

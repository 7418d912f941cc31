package app.document.staff;

import app.network.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import java.util.Objects;

import s.d;
import s.y;

public final class StaffAddCallback extends BaseCallback<BaseEntity> {

    public final StaffAddDocumentPresenter presenter;

    public StaffAddCallback(StaffAddDocumentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(d<BaseEntity> call, Throwable t) {
        super.a(call, t);
        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
    }

    @Override
    public void b(d<BaseEntity> call, y<BaseEntity> response) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
        if (presenter.view != null) {
            BaseEntity body = response.b;
            presenter.view.onDocumentAdded(
                    body != null && Objects.equals(body.getResult(), "document_added")
            );
        }
    }
}

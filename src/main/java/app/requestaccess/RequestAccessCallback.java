package app.requestaccess;

import app.network.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import s.d;
import s.y;

public final class RequestAccessCallback extends BaseCallback<BaseEntity> {

    public final RequestAccessPresenter presenter;

    public RequestAccessCallback(RequestAccessPresenter presenter) {
        this.presenter = presenter;
    }

    // Request failed.
    @Override
    public void a(d<BaseEntity> call, Throwable t) {
        final RequestAccessView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    // Response received.
    @Override
    public void b(d<BaseEntity> call, y<BaseEntity> response) {
        if (response.b == null) {
            return;
        }

        final RequestAccessView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

        final RequestAccessView requestAccessView = presenter.view;
        if (requestAccessView != null) {
            requestAccessView.showResult(response.b.getResult());
        }
    }
}

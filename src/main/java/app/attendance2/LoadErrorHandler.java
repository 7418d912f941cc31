package app.attendance2;

import app.base.BaseView;

public final class LoadErrorHandler implements l.a.a.e.d {
    public final AttendancePresenter presenter;

    @Override
    public final void a(Object o) {
        BaseView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public LoadErrorHandler(AttendancePresenter presenter) {
        this.presenter = presenter;
    }
}

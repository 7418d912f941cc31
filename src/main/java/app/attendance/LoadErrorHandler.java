package app.attendance;

public final class LoadErrorHandler implements l.a.a.e.d {
    public final AttendancePresenter presenter;

    @Override
    public final void a(Object o) {
        AttendanceView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public LoadErrorHandler(AttendancePresenter presenter) {
        this.presenter = presenter;
    }
}

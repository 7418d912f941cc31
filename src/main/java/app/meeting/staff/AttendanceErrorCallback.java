package app.meeting.staff;

public final class AttendanceErrorCallback implements l.a.a.e.d {
    public final WelreVanDetailsPresenter presenter;

    public AttendanceErrorCallback(WelreVanDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object o) {
        WelreVanDetailsView progressView = presenter.view;
        if (progressView != null) {
            progressView.dismissProgressDialog();
        }
        WelreVanDetailsView view = presenter.view;
        if (view != null) {
            view.showAttendanceResult(false);
        }

    }
}

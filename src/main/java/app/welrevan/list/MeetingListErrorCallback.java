package app.welrevan.list;

public final class MeetingListErrorCallback implements l.a.a.e.d {
    public final WelreVanListPresenter presenter;

    public MeetingListErrorCallback(WelreVanListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object o) {
        WelreVanListView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}

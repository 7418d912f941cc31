package app.welrevan.add;

public final class DeleteFailureCallback implements l.a.a.e.d {

    public final WelreVanUpdatePresenter presenter;

    public DeleteFailureCallback(WelreVanUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object error) {
        AddWelreVanView view = (AddWelreVanView) presenter.view;
        if (view != null) {
            view.onSaveResult(false);
        }
    }
}

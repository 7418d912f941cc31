package app.message.add;

public final class PostErrorCallback implements l.a.a.e.d {

    public final AddMessagePresenter presenter;

    public PostErrorCallback(AddMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object error) {
        AddMessagePresenter addMessagePresenter = presenter;
        if (addMessagePresenter.view != null) {
            addMessagePresenter.view.hideProgress();
        }
    }
}

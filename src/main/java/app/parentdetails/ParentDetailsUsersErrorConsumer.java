package app.parentdetails;

public final class ParentDetailsUsersErrorConsumer implements l.a.a.e.d {

    public final ParentDetailsPresenter presenter;

    public ParentDetailsUsersErrorConsumer(final ParentDetailsPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public final void a(final Object o) {
        final ParentDetailsView baseView = (ParentDetailsView) this.presenter.view;
        if (baseView != null) {
            baseView.hideProgressDialog();
        }
        final ParentDetailsView view = (ParentDetailsView) this.presenter.view;
        if (view != null) {
            view.showUser(null);
        }
    }
}

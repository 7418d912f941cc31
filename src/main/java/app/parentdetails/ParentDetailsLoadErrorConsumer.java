package app.parentdetails;

public final class ParentDetailsLoadErrorConsumer implements l.a.a.e.d {

    public final ParentDetailsPresenter presenter;

    public ParentDetailsLoadErrorConsumer(final ParentDetailsPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public final void a(final Object o) {
        final ParentDetailsView baseView = (ParentDetailsView) this.presenter.view;
        if (baseView != null) {
            baseView.hideProgressDialog();
        }
    }
}

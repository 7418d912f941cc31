package app.excursion;

public final class ExcursionErrorConsumer implements l.a.a.e.d {
    public ExcursionErrorConsumer(final ExcursionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object value) {
        final ExcursionView view = presenter.getView();
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public final ExcursionPresenter presenter;
}

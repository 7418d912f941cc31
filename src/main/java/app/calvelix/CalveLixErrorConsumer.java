package app.calvelix;

public final class CalveLixErrorConsumer implements l.a.a.e.d {

    public final CalveLixPresenter presenter;

    public CalveLixErrorConsumer(final CalveLixPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public final void a(final Object o) {
        final CalveLixView baseView = (CalveLixView) this.presenter.view;
        if (baseView != null) {
            baseView.hideProgressDialog();
        }
    }

    }

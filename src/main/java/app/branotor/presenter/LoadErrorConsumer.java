package app.branotor.presenter;

import l.a.a.e.d;

public final class LoadErrorConsumer implements d {
    public final BranoTorPresenter presenter;

    @Override
    public final void a(Object item)
    {
        BranoTorPresenter presenter = this.presenter;
        Throwable error = (Throwable)item;
        BranoTorView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

    }

    public LoadErrorConsumer(BranoTorPresenter presenter) {
        this.presenter = presenter;
    }
}

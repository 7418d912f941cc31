package app.branotor.presenter;

import java.util.List;

import l.a.a.e.d;

public final class BranoTorConsumer implements d {
    public final BranoTorPresenter presenter;

    @Override
    public final void a(Object item)
    {
        BranoTorPresenter presenter = this.presenter;
        List list = (List)item;
        BranoTorView view = presenter.view;
        if (view != null) {
            view.showSummaries(list);
        }

        view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

    }

    public BranoTorConsumer(BranoTorPresenter presenter) {
        this.presenter = presenter;
    }
}

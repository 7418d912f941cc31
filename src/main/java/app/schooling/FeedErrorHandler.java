package app.schooling;

import l.a.a.e.d;

public final class FeedErrorHandler implements d {
    public final SchoolingOnlinePresenter presenter;

    public FeedErrorHandler(SchoolingOnlinePresenter schoolingOnlinePresenter) {
        this.presenter = schoolingOnlinePresenter;
    }

    @Override
    public final void a(Object obj) {
        SchoolingView view = presenter.view;
        if (view != null) {
            view.hideProgressDialog();
        }
    }
}

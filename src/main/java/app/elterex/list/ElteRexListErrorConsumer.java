package app.elterex.list;

public final class ElteRexListErrorConsumer implements l.a.a.e.d {
    public final ElteRexPresenter presenter;

    public ElteRexListErrorConsumer(ElteRexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object throwable) {
        ElteRexView view = presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }
}

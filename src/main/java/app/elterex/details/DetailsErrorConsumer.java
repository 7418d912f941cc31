package app.elterex.details;

public final class DetailsErrorConsumer implements l.a.a.e.d {
    public final ElteRexDetailsPresenter presenter;

    public DetailsErrorConsumer(ElteRexDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object throwable) {
        ElteRexDetailsView view = presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }
}

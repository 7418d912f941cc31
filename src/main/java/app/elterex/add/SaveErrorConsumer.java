package app.elterex.add;

public final class SaveErrorConsumer implements l.a.a.e.d {
    public final ElteRexAddPresenter presenter;

    public SaveErrorConsumer(ElteRexAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object throwable) {
        ElteRexAddView view = presenter.view;
        if (view != null) {
            view.onSaveResult(false);
        }
    }
}

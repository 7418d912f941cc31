package app.listener.temperature;

public final class ReportLoadErrorConsumer implements l.a.a.e.d {

    private final ReportPresenter presenter;

    public ReportLoadErrorConsumer(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object o) {
        Throwable t = Throwable.class.cast(o);
        ReportView view = presenter.getView();
        if (view != null) view.dismissProgressDialog();
    }
}

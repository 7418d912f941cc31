package app.injury.click;

public final class InjuryLoadErrorConsumer implements l.a.a.e.d {
    public final InjuryReportPresenter presenter;

    public InjuryLoadErrorConsumer(InjuryReportPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void a(Object value) {
        InjuryReportPresenter presenter = this.presenter;
        Throwable error = (Throwable) value;
        InjuryReportView view = (InjuryReportView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

    }
}

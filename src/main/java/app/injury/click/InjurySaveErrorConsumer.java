package app.injury.click;

public final class InjurySaveErrorConsumer implements l.a.a.e.d {
    public final InjuryReportPresenter presenter;

    public InjurySaveErrorConsumer(InjuryReportPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void a(Object value) {
        InjuryReportPresenter presenter = this.presenter;
        Throwable error = (Throwable) value;
        InjuryReportView view = (InjuryReportView) presenter.view;
        if (view != null) {
            view.onSaveResult(false, true, error.getMessage());
        }

    }
}

package app.injury.click;

import au.com.dortelio.entity.BaseEntity;

public final class InjurySaveSuccessConsumer implements l.a.a.e.d {
    public final InjuryReportPresenter presenter;

    public InjurySaveSuccessConsumer(InjuryReportPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void a(Object value) {
        InjuryReportPresenter presenter = this.presenter;
        BaseEntity entity = (BaseEntity) value;
        InjuryReportView view = (InjuryReportView) presenter.view;
        if (view != null) {
            view.onSaveResult(true, true, "");
        }

    }
}

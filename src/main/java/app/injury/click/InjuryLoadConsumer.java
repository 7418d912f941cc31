package app.injury.click;

import au.com.dortelio.entity.InjuryEntity;

import java.util.List;

public final class InjuryLoadConsumer implements l.a.a.e.d {
    public final InjuryReportPresenter presenter;

    public InjuryLoadConsumer(InjuryReportPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void a(Object value) {
        InjuryReportPresenter presenter = this.presenter;
        List injuries = (List) value;
        boolean isEmpty;
        if (injuries != null && !injuries.isEmpty()) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (!isEmpty) {
            InjuryReportView view = (InjuryReportView) presenter.view;
            if (view != null) {
                view.showInjury((InjuryEntity) injuries.get(0));
            }
        } else {
            InjuryReportView view = (InjuryReportView) presenter.view;
            if (view != null) {
                view.showInjury((InjuryEntity) null);
            }
        }

        InjuryReportView view = (InjuryReportView) presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}

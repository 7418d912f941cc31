package app.injury.click;

import java.util.List;

public final class InjuryListConsumer implements l.a.a.e.d {
    public final InjuryReportPresenter presenter;

    public InjuryListConsumer(InjuryReportPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void a(Object value) {
        InjuryReportPresenter presenter = this.presenter;
        List users = (List) value;
        InjuryReportView view = (InjuryReportView) presenter.view;
        if (view != null) {
            view.showUsers(users);
        }

    }
}

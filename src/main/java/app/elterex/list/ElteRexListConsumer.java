package app.elterex.list;

import java.util.List;

public final class ElteRexListConsumer implements l.a.a.e.d {
    public final ElteRexPresenter presenter;

    public ElteRexListConsumer(ElteRexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object list) {
        List logs = (List) list;
        ElteRexView view = presenter.view;
        if (view != null) {
            view.hideProgress();
        }
        ElteRexView logView = presenter.view;
        if (logView != null) {
            logView.showLogs(logs);
        }
    }
}

/*
 * Success path of loadLogs: it hides the progress dialog, then hands the received list to the
 * view's showLogs.
 */
package app.elterex.list;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class ElteRexListConsumer implements Consumer {
    public final ElteRexPresenter presenter;

    public ElteRexListConsumer(ElteRexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object list) {
        // This is a raw List cast with no element check. showLogs expects HazardEntity items.
        List logs = (List) list;
        ElteRexView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        ElteRexView logView = presenter.view;
        if (logView != null) {
            logView.showLogs(logs);
        }
    }
}

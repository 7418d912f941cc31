/*
 * Error path of loadLogs: it only hides the progress dialog. Logs already on screen stay as they
 * are, and the view is not told about the error.
 */
package app.elterex.list;

import io.reactivex.rxjava3.functions.Consumer;

public final class ElteRexListErrorConsumer implements Consumer {
    public final ElteRexPresenter presenter;

    public ElteRexListErrorConsumer(ElteRexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object throwable) {
        ElteRexView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}

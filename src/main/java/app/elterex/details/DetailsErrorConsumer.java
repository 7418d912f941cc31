/*
 * Error path of the details update request: on failure it only hides the progress dialog, and the
 * view gets no onUpdateResult call.
 */
package app.elterex.details;

import io.reactivex.rxjava3.functions.Consumer;

public final class DetailsErrorConsumer implements Consumer {
    public final ElteRexDetailsPresenter presenter;

    public DetailsErrorConsumer(ElteRexDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object throwable) {
        ElteRexDetailsView view = presenter.view;
        // The view may already be detached when the error arrives, so it is checked for null
        // first.
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}

/*
 * Handles a failed summaries load by dismissing the presenter's progress dialog when a view is
 * attached; the throwable is not passed to the view.
 */
package app.branotor.presenter;

import io.reactivex.rxjava3.functions.Consumer;

public final class LoadErrorConsumer implements Consumer<Throwable> {
    public final BranoTorPresenter presenter;

    @Override
    public final void accept(Throwable item)
    {
        BranoTorPresenter presenter = this.presenter;
        Throwable error = item;
        BranoTorView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

    }

    public LoadErrorConsumer(BranoTorPresenter presenter) {
        this.presenter = presenter;
    }
}

/*
 * Handles a successful summaries load by giving the received list to the presenter's view and then
 * dismissing its progress dialog.
 */
package app.branotor.presenter;

import java.util.List;

import au.com.dortelio.entity.BranoTorEntity;
import io.reactivex.rxjava3.functions.Consumer;

public final class BranoTorConsumer implements Consumer<List<BranoTorEntity>> {
    public final BranoTorPresenter presenter;

    @Override
    public final void accept(List<BranoTorEntity> item)
    {
        BranoTorPresenter presenter = this.presenter;
        List list = (List)item;
        BranoTorView view = presenter.view;
        if (view != null) {
            view.showSummaries(list);
        }

        // The view is read again instead of reusing the local, so if it was detached during
        // showSummaries the dismiss is skipped.
        view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

    }

    public BranoTorConsumer(BranoTorPresenter presenter) {
        this.presenter = presenter;
    }
}

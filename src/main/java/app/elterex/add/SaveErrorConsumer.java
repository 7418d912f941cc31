/*
 * Error path of saveReport: any failure of the add request reaches the view as an unsuccessful
 * save.
 */
package app.elterex.add;

import io.reactivex.rxjava3.functions.Consumer;

public final class SaveErrorConsumer implements Consumer {
    public final ElteRexAddPresenter presenter;

    public SaveErrorConsumer(ElteRexAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object throwable) {
        ElteRexAddView view = presenter.view;
        // The view may be detached by the time the request fails, so the callback is skipped when
        // it is null.
        if (view != null) {
            view.onSaveResult(false);
        }
    }
}

/*
 * Success path of the details update request. It hides the progress dialog first, then reports
 * success only when the response's result equals "added".
 */
package app.elterex.details;

import io.reactivex.rxjava3.functions.Consumer;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsSaveConsumer implements Consumer {
    public final ElteRexDetailsPresenter presenter;

    public DetailsSaveConsumer(ElteRexDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object baseEntity) {
        BaseEntity entity = (BaseEntity) baseEntity;
        ElteRexDetailsView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        // The view is read again after the dismiss call, so each callback checks the view as it is
        // at that moment.
        ElteRexDetailsView resultView = presenter.view;
        if (resultView != null) {
            // A null entity or any result other than "added" counts as failure. For example, a
            // result of "updated" gives false.
            resultView.onUpdateResult(entity != null && Intrinsics.areEqual(entity.getResult(), "added"));
        }
    }
}

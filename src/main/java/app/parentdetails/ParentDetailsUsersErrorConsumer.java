/*
 * Handles a failed user lookup the same way as an empty one: it hides the progress dialog and
 * passes null to showUser, the same value an empty result produces.
 */
package app.parentdetails;

import io.reactivex.rxjava3.functions.Consumer;

public final class ParentDetailsUsersErrorConsumer implements Consumer {

    public final ParentDetailsPresenter presenter;

    public ParentDetailsUsersErrorConsumer(final ParentDetailsPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public final void accept(final Object o) {
        final ParentDetailsView baseView = (ParentDetailsView) this.presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
        final ParentDetailsView view = (ParentDetailsView) this.presenter.view;
        if (view != null) {
            view.showUser(null);
        }
    }
}

/*
 * Handles a failed card delete request. It reports the card as not deleted and closes the progress
 * dialog opened by DeleteCardClickListener. Each call is skipped when the presenter has no view.
 */
package app.board.addcard;

import app.mvvm.BaseView;

import io.reactivex.rxjava3.functions.Consumer;

public final class CardDeleteErrorHandler implements Consumer {

    public final AddCardPresenter presenter;

    public CardDeleteErrorHandler(AddCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        AddCardView view = this.presenter.view;
        if (view != null) {
            view.setDeleted(false);
        }
        BaseView baseView = this.presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }
}

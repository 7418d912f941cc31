/*
 * Handles a failed card save by reporting the save as unsuccessful to the view, if one is
 * attached.
 */
package app.board.addcard;

import io.reactivex.rxjava3.functions.Consumer;

public final class CardSaveErrorHandler implements Consumer {

    public final AddCardPresenter presenter;

    public CardSaveErrorHandler(AddCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        AddCardView view = this.presenter.view;
        if (view != null) {
            view.setSaving(false);
        }
    }
}

/*
 * Handles the server reply to a card save. setSaving receives true only when the result is
 * "card_added" or "card_updated". Any other result, including null, gives false. Example:
 * "card_updated" gives true.
 */
package app.board.addcard;

import au.com.dortelio.entity.BaseEntity;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CardSaveHandler implements Consumer {

    public final AddCardPresenter presenter;

    public CardSaveHandler(AddCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseEntity entity = (BaseEntity) obj;
        AddCardView view = this.presenter.view;
        if (view != null) {
            view.setSaving(Intrinsics.areEqual(entity.getResult(), "card_added")
                    || Intrinsics.areEqual(entity.getResult(), "card_updated"));
        }
    }
}

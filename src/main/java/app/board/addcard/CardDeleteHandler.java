/*
 * Handles the server reply to a card delete. The card counts as deleted only when the result
 * equals "card_deleted"; any other result reports false. The progress dialog shown before the
 * request is then dismissed.
 */
package app.board.addcard;

import au.com.dortelio.entity.BaseEntity;

import app.mvvm.BaseView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CardDeleteHandler implements Consumer {

    public final AddCardPresenter presenter;

    public CardDeleteHandler(AddCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseEntity entity = (BaseEntity) obj;
        AddCardView view = this.presenter.view;
        if (view != null) {
            view.setDeleted(Intrinsics.areEqual(entity.getResult(), "card_deleted"));
        }
        BaseView baseView = this.presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }
}

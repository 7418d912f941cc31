/*
 * Handles a failed board load by showing an empty board with no board entity and closing the
 * progress dialog opened by getBoards. The error itself is neither shown nor logged here.
 */
package app.board.details;

import java.util.ArrayList;

import app.mvvm.BasePresenter;
import app.mvvm.BaseView;

import io.reactivex.rxjava3.functions.Consumer;

public final class BoardLoadErrorConsumer implements Consumer {
    public final BoardDetailsPresenter presenter;

    public BoardLoadErrorConsumer(BoardDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        BasePresenter basePresenter = this.presenter;
        Throwable error = (Throwable) obj;
        // This is the same empty state as an "invalid_board" result, so the view sees no
        // difference between the two.
        BoardDetailsView boardDetailsView = (BoardDetailsView) basePresenter.view;
        if (boardDetailsView != null) {
            boardDetailsView.showBoardLists(new ArrayList<>(), null);
        }
        BaseView baseView = (BaseView) basePresenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }
}

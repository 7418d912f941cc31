/*
 * Handles a failed list add or rename sent by AddListClickListener, telling the view the save
 * failed before closing the progress dialog. The list id picks the callback the same way as in
 * ListSaveConsumer: empty means an add, any other id a rename of the column at the stored
 * position.
 */
package app.board.details;

import app.mvvm.BasePresenter;
import app.mvvm.BaseView;

import io.reactivex.rxjava3.functions.Consumer;

public final class ListSaveErrorConsumer implements Consumer {
    public final String listId;
    public final BoardDetailsPresenter presenter;
    public final int position;

    public ListSaveErrorConsumer(String listId, BoardDetailsPresenter presenter, int position) {
        this.listId = listId;
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        String listId = this.listId;
        BasePresenter basePresenter = this.presenter;
        int position = this.position;
        Throwable error = (Throwable) obj;
        if (listId.length() == 0) {
            BoardDetailsView boardDetailsView = (BoardDetailsView) basePresenter.view;
            if (boardDetailsView != null) {
                boardDetailsView.onListAdded(false);
            }
        } else {
            BoardDetailsView boardDetailsView2 = (BoardDetailsView) basePresenter.view;
            if (boardDetailsView2 != null) {
                // A failed rename sends an empty name along with the false flag.
                boardDetailsView2.updateListItem(position, "", false);
            }
        }
        BoardDetailsView boardDetailsView3 = (BoardDetailsView) basePresenter.view;
        if (boardDetailsView3 != null) {
            boardDetailsView3.onListAdded(false);
        }
        BaseView baseView = (BaseView) basePresenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }
}

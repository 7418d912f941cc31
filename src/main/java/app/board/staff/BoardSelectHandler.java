/*
 * Handles a successful board selection request. It ignores the emitted value, tells the view which
 * board id was chosen at construction, and then closes the progress dialog.
 */
package app.board.staff;

import io.reactivex.rxjava3.functions.Consumer;

public final class BoardSelectHandler implements Consumer {

    public final StaffPresenter presenter;

    public final String boardId;

    public BoardSelectHandler(StaffPresenter presenter, String str) {
        this.presenter = presenter;
        this.boardId = str;
    }

    @Override
    public final void accept(Object obj) {
        StaffView view = this.presenter.view;
        if (view != null) {
            view.showBoardSelected(this.boardId);
        }
        StaffView view2 = this.presenter.view;
        if (view2 != null) {
            view2.dismissProgressDialog();
        }
    }
}

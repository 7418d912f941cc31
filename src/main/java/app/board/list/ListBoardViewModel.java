/*
 * Board list presenter that adds nothing to BasePresenter; its consumers read its view field.
 */
package app.board.list;

import app.mvvm.BasePresenter;

public final class ListBoardViewModel extends BasePresenter<ListBoardView> {
}

package app.board.list;

import app.base.BasePresenter;

public final class ListBoardViewModel extends BasePresenter<ListBoardView> {
}

package app.board.details;

import app.base.BasePresenter;

public final class BoardDetailsPresenter extends BasePresenter<BoardDetailsView> {
}

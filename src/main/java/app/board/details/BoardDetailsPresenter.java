package app.board.details;

import app.mvvm.BasePresenter;

public final class BoardDetailsPresenter extends BasePresenter<BoardDetailsView> {
}

package app.board.list;

import app.base.BasePresenter;
import app.base.BaseView;

import n.o.c.h_2;

public final class BoardErrorCallback implements l.a.a.e.d {

    public final ListBoardViewModel presenter;

    public BoardErrorCallback(ListBoardViewModel boardViewModel) {
        this.presenter = boardViewModel;
    }

    @Override
    public final void a(Object throwable) {

        BasePresenter baseActivity = BoardErrorCallback.this.presenter;
        Throwable error = (Throwable) throwable;
        h_2.e(baseActivity, "this$0");
        BaseView baseView = (ListBoardView) baseActivity.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }
}

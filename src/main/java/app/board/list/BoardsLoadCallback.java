package app.board.list;

import app.base.BasePresenter;

import java.util.List;

import n.o.c.h_2;

public final class BoardsLoadCallback implements l.a.a.e.d {

    public final ListBoardViewModel presenter;

    public BoardsLoadCallback(ListBoardViewModel boardViewModel) {
        this.presenter = boardViewModel;
    }

    @Override
    public final void a(Object obj) {

        BasePresenter baseActivity = BoardsLoadCallback.this.presenter;
        List list = (List) obj;
        h_2.e(baseActivity, "this$0");
        ListBoardView mJsonCallback = (ListBoardView) baseActivity.view;
        if (mJsonCallback != null) {
            h_2.d(list, "it");
            mJsonCallback.showBoards(list);
        }
        ListBoardView mJsonCallback2 = (ListBoardView) baseActivity.view;
        if (mJsonCallback2 != null) {
            mJsonCallback2.dismissProgressDialog();
        }
    }
}

package app.board.list;

import app.mvvm.BasePresenter;
import app.mvvm.BaseView;

import kotlin.jvm.internal.Intrinsics;

public final class BoardErrorCallback implements l.a.a.e.d {

    public final ListBoardViewModel presenter;

    public BoardErrorCallback(ListBoardViewModel boardViewModel) {
        this.presenter = boardViewModel;
    }

    @Override
    public final void a(Object throwable) {

        BasePresenter baseActivity = BoardErrorCallback.this.presenter;
        Throwable error = (Throwable) throwable;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        BaseView baseView = (ListBoardView) baseActivity.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }
}

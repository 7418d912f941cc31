/*
 * RxJava error consumer for the board list. On any error it closes the progress dialog of the view
 * attached to the given ListBoardViewModel, and does nothing else with the throwable.
 */
package app.board.list;

import app.mvvm.BasePresenter;
import app.mvvm.BaseView;

import kotlin.jvm.internal.Intrinsics;

public final class BoardErrorCallback implements io.reactivex.rxjava3.functions.Consumer {

    public final ListBoardViewModel presenter;

    public BoardErrorCallback(ListBoardViewModel boardViewModel) {
        this.presenter = boardViewModel;
    }

    @Override
    public final void accept(Object throwable) {

        BasePresenter baseActivity = BoardErrorCallback.this.presenter;
        Throwable error = (Throwable) throwable;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        BaseView baseView = (ListBoardView) baseActivity.view;
        // The view may be detached (null), and then the error is dropped without any visible
        // effect.
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
    }
}

/*
 * RxJava success consumer for the board load. It passes the emitted list to the attached
 * ListBoardView, then closes that view's progress dialog.
 */
package app.board.list;

import app.mvvm.BasePresenter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BoardsLoadCallback implements io.reactivex.rxjava3.functions.Consumer {

    public final ListBoardViewModel presenter;

    public BoardsLoadCallback(ListBoardViewModel boardViewModel) {
        this.presenter = boardViewModel;
    }

    @Override
    public final void accept(Object obj) {

        BasePresenter baseActivity = BoardsLoadCallback.this.presenter;
        // The emitted item is cast to a raw List with no element checks, while showBoards expects
        // BoardEntity items.
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        ListBoardView mJsonCallback = (ListBoardView) baseActivity.view;
        if (mJsonCallback != null) {
            Intrinsics.checkNotNullExpressionValue(list, "it");
            mJsonCallback.showBoards(list);
        }
        // The view is read again rather than reused, and each step is skipped on its own when no
        // view is attached.
        ListBoardView mJsonCallback2 = (ListBoardView) baseActivity.view;
        if (mJsonCallback2 != null) {
            mJsonCallback2.dismissProgressDialog();
        }
    }
}

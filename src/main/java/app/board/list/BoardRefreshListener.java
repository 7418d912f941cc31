/*
 * Swipe-to-refresh handler for the board list activity. It shows the activity's progress dialog,
 * stops the swipe spinner at once, and asks the activity to reload its boards.
 */
package app.board.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;
import au.com.dortelio.ui.board.listboard.ListBoardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BoardRefreshListener implements
        SwipeRefreshLayout.OnRefreshListener {

    public final ListBoardActivity activity;

    public BoardRefreshListener(ListBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {

        ListBoardActivity activity = BoardRefreshListener.this.activity;
        int i = ListBoardActivity.DEFAULT_FLAG2;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The layout's own spinner is switched off right away, so the progress dialog is the only
        // loading indicator while boards load.
        activity.showProgressDialog();
        ((SwipeRefreshLayout) activity.findViewById(ViewIds.list_board_refresh_layout)).setRefreshing(false);
        activity.loadBoards();
    }
}

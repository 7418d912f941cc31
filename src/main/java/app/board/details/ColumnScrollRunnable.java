/*
 * When run, scrolls the board view to a given column with animation, the same action as
 * ColumnScrollClickListener but as a Runnable, so it can be queued instead of tied to a click.
 */
package app.board.details;

import app.resources.ViewIds;

import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity;

import com.woxthebox.draglistview.BoardView;

public final class ColumnScrollRunnable implements Runnable {
    public final BoardDetailsActivity activity;
    /**
     * Index into the columns currently on the board view.
     */
    public final int column;

    public ColumnScrollRunnable(BoardDetailsActivity boardDetailsActivity, int column) {
        this.activity = boardDetailsActivity;
        this.column = column;
    }

    @Override
    public final void run() {
        BoardDetailsActivity boardDetailsActivity = this.activity;
        int column = this.column;
        ((BoardView) boardDetailsActivity.findViewById(ViewIds.board_details_board_view)).scrollToColumn(column, true);
    }
}

/*
 * When the bound view is clicked, scrolls the board details screen's board view to a fixed column,
 * with animation. The column index counts only the columns shown, and BoardLoadConsumer leaves out
 * lists with an empty name.
 */
package app.board.details;

import android.view.View;

import app.resources.ViewIds;

import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity;

import com.woxthebox.draglistview.BoardView;

public final class ColumnScrollClickListener implements View.OnClickListener {
    public final BoardDetailsActivity activity;
    /**
     * Index into the columns added to the board view.
     */
    public final int column;

    public ColumnScrollClickListener(BoardDetailsActivity boardDetailsActivity, int column) {
        this.activity = boardDetailsActivity;
        this.column = column;
    }

    @Override
    public final void onClick(View view) {
        BoardDetailsActivity boardDetailsActivity = this.activity;
        int column = this.column;
        int initialPosition = BoardDetailsActivity.INITIAL_POSITION;
        ((BoardView) boardDetailsActivity.findViewById(ViewIds.board_details_board_view)).scrollToColumn(column, true);
    }
}

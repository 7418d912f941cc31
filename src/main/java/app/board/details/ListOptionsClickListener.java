/*
 * Opens the list options dialog for one column when clicked, passing the list's id, its name and
 * the column position to the activity. The position is fixed when the listener is created, so it
 * refers to the column as it stood then.
 */
package app.board.details;

import android.view.View;

import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity;

public final class ListOptionsClickListener implements View.OnClickListener {
    public final BoardDetailsActivity activity;
    public final BoardEntity list;
    public final int position;

    public ListOptionsClickListener(BoardDetailsActivity boardDetailsActivity, BoardEntity list, int position) {
        this.activity = boardDetailsActivity;
        this.list = list;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BoardDetailsActivity boardDetailsActivity = this.activity;
        BoardEntity list = this.list;
        int position = this.position;
        int initialPosition = BoardDetailsActivity.INITIAL_POSITION;
        boardDetailsActivity.showBoardListDialog(list.getListId(), list.getName(), position);
    }
}

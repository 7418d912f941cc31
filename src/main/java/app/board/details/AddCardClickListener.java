/*
 * Opens the add-card screen for one board list when clicked. It hands that screen the board entity
 * and the list's board id and list id as intent extras. The screen is started with request code 1,
 * so its result comes back to the board details activity.
 */
package app.board.details;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.ui.board.addcard.AddBoardCardActivity;
import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity;

public final class AddCardClickListener implements View.OnClickListener {
    public final BoardDetailsActivity activity;
    /**
     * The list column that gets the new card; only its board id and list id are sent.
     */
    public final BoardEntity list;
    /**
     * Passed whole as the extra under "intent_preview_media".
     */
    public final BoardEntity board;

    public AddCardClickListener(BoardDetailsActivity boardDetailsActivity, BoardEntity list, BoardEntity board) {
        this.activity = boardDetailsActivity;
        this.list = list;
        this.board = board;
    }

    @Override
    public final void onClick(View view) {
        BoardDetailsActivity boardDetailsActivity = this.activity;
        BoardEntity list = this.list;
        BoardEntity board = this.board;
        int initialPosition = BoardDetailsActivity.INITIAL_POSITION;
        String boardId = list.getBoardId();
        String listId = list.getListId();
        Intent intent = new Intent(boardDetailsActivity, AddBoardCardActivity.class);
        intent.putExtra("intent_preview_media", board);
        intent.putExtra("intent_upload_service_ids", boardId);
        intent.putExtra("intent_curriculum_program_id", listId);
        // Request code 1 is what the activity's result handler must match to know the add-card
        // screen returned.
        boardDetailsActivity.startActivityForResult(intent, 1);
    }
}

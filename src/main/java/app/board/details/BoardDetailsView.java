/*
 * Callbacks that the board details presenter and its consumers use to hand loaded lists and the
 * results of list adds and renames to the screen.
 */
package app.board.details;

import au.com.dortelio.entity.BoardEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface BoardDetailsView extends BaseView {
    void onListAdded(boolean added);

    void showBoardLists(List<BoardEntity> list, BoardEntity boardEntity);

    void updateListItem(int position, String name, boolean updated);
}

/*
 * View contract for the board list, adding one callback that receives the loaded boards.
 */
package app.board.list;

import app.mvvm.BaseView;
import au.com.dortelio.entity.BoardEntity;

import java.util.List;

public interface ListBoardView extends BaseView {

    void showBoards(List<BoardEntity> list);
}

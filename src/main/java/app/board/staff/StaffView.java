/*
 * Contract the staff callbacks use to show the staff list and confirm a board selection.
 */
package app.board.staff;

import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface StaffView extends BaseView {

    void showStaff(List<UserEntity> users);

    void showBoardSelected(String boardId);
}

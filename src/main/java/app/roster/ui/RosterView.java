/*
 * Screen contract the roster presenter drives: title, filtered rosters with a my-shift flag,
 * rooms, leave staff, and rosters paired with staff and a filter.
 */
package app.roster.ui;

import app.mvvm.BaseView;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

public interface RosterView extends BaseView {
    void showTitle(String title);

    void showRosters(ArrayList<RosterEntity> rosters, boolean isMyShift);

    void showRooms(List<RoomEntity> rooms);

    void showLeaveStaffs(List<UserEntity> result);

    void showRostersAndStaffs(ArrayList<RosterEntity> rosters, ArrayList<UserEntity> users, String filter);
}

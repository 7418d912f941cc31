/*
 * View contract for the tag-people screen: it receives the full child list, a filtered child list,
 * and the room and tag lists.
 */
package app.adapter.room;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

import app.mvvm.BaseView;

public interface TagPeopleView extends BaseView {
    void showChildren(List<UserEntity> users);

    void showFilteredChildren(List<UserEntity> users);

    void showRooms(List<RoomEntity> rooms);

    void showTags(List<ReportEntity> tags);
}

/*
 * View contract of the dietary screen, which receives the user list and the room list once they
 * are loaded.
 */
package app.dietary;

import app.mvvm.BaseView;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

public interface DietaryView extends BaseView {

    void showUsers(List<UserEntity> users);

    void showRooms(List<RoomEntity> rooms);
}

/*
 * Receiver for a list of users once it is available.
 */
package app.adapter.room;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

public interface UserListListener {
    void showUsers(List<UserEntity> users);
}

/*
 * Keeps one static user list shared app-wide; setUsers stores the caller's list itself, so later
 * changes the caller makes to it are visible here.
 */
package app.auth;

import au.com.dortelio.entity.UserEntity;

import java.util.ArrayList;

public final class UserListHolder {
    public static final UserListHolder EMPTY_INSTANCE = null;

    public static ArrayList<UserEntity> users = new ArrayList<>();

    public static final void setUsers(
        final ArrayList<UserEntity> users
    ) {
        UserListHolder.users = users;
    }
}

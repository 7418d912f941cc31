/*
 * Orders users by room name, then by first name. Users whose room name is null sort ahead of those
 * with one, and two such users compare by name.
 */
package app.auth;

import au.com.dortelio.entity.UserEntity;

import java.util.Comparator;

public final class UserNameComparator implements Comparator<UserEntity> {
    public static final UserNameComparator INSTANCE = new UserNameComparator();

    @Override
    public final int compare(
        final UserEntity user1,
        final UserEntity user2
    ) {
        // Example: a null room against "Blue" returns -1 from the second check, so the roomless
        // user comes first. "Blue" against "Red" is decided alphabetically before any name is
        // consulted.
        if (user1.getRoomName() == null || user2.getRoomName() == null) {
            if (user1.getRoomName() != null) {
                return 1;
            }
            if (user2.getRoomName() != null) {
                return -1;
            }
            return user1.getName()
                        .compareTo(user2.getName());
        }
        final int result = user1.getRoomName()
                                .compareTo(user2.getRoomName());
        if (result != 0) {
            return result;
        }

        return user1.getFirstName()
                    .compareTo(user2.getFirstName());
    }
}

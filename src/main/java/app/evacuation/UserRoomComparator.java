/*
 * Orders children by room name and then by child name, so the roster can be grouped under room
 * headers.
 */
package app.evacuation;

import au.com.dortelio.entity.UserEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class UserRoomComparator implements Comparator {
    /**
     * Shared instance, since the comparator holds no state.
     */
    public static final UserRoomComparator INSTANCE = new UserRoomComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        UserEntity userEntity = (UserEntity) obj;
        UserEntity userEntity2 = (UserEntity) obj2;
        Intrinsics.checkNotNullParameter(userEntity, "user1");
        Intrinsics.checkNotNullParameter(userEntity2, "user2");
        String str = userEntity.getRoomName();
        // Both room names, and the child names when rooms tie, must be non-null or the check
        // throws during sorting.
        Intrinsics.checkNotNull(str);
        String str2 = userEntity2.getRoomName();
        Intrinsics.checkNotNull(str2);
        // String.compareTo is case-sensitive by character code, so room "Zebra" sorts before
        // "apple".
        int compareTo = str.compareTo(str2);
        if (compareTo == 0) {
            String str3 = userEntity.getChild();
            Intrinsics.checkNotNull(str3);
            String str4 = userEntity2.getChild();
            Intrinsics.checkNotNull(str4);
            compareTo = str3.compareTo(str4);
        }
        return compareTo;
    }
}

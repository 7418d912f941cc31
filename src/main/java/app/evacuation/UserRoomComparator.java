package app.evacuation;

import au.com.dortelio.entity.UserEntity;

import n.o.c.h_2;

import java.util.Comparator;

public final class UserRoomComparator implements Comparator {
    public static final UserRoomComparator INSTANCE = new UserRoomComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        UserEntity userEntity = (UserEntity) obj;
        UserEntity userEntity2 = (UserEntity) obj2;
        h_2.e(userEntity, "user1");
        h_2.e(userEntity2, "user2");
        String str = userEntity.getRoomName();
        h_2.c(str);
        String str2 = userEntity2.getRoomName();
        h_2.c(str2);
        int compareTo = str.compareTo(str2);
        if (compareTo == 0) {
            String str3 = userEntity.getChild();
            h_2.c(str3);
            String str4 = userEntity2.getChild();
            h_2.c(str4);
            compareTo = str3.compareTo(str4);
        }
        return compareTo;
    }
}

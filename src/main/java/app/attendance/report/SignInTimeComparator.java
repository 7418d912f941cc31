/*
 * Orders a child's attendance entries for GroupAttendanceCallback, which sorts each child's list
 * with the shared instance and then reads its last element.
 */
package app.attendance.report;

import au.com.dortelio.entity.AttendanceEntity;
import au.com.dortelio.entity.BaseEntity;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class SignInTimeComparator implements Comparator {
    /**
     * Holds no state, so one shared instance serves every sort.
     */
    public static final SignInTimeComparator instance = new SignInTimeComparator();

    // Entries with a sign-in person come first; otherwise ordered by sign-in time
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        AttendanceEntity attendanceEntity = (AttendanceEntity) obj;
        AttendanceEntity attendanceEntity2 = (AttendanceEntity) obj2;
        String signInPersonId = attendanceEntity.getSignInPersonId();
        // Returns -1 when only the first entry has a non-empty sign-in person id; the next check
        // returns 1 when only the second has one.
        if (signInPersonId != null && signInPersonId.length() != 0) {
            String signInPersonId2 = attendanceEntity2.getSignInPersonId();
            if (signInPersonId2 == null || signInPersonId2.length() == 0) {
                return -1;
            }
        }
        String signInPersonId3 = attendanceEntity.getSignInPersonId();
        if (signInPersonId3 == null || signInPersonId3.length() == 0) {
            String signInPersonId4 = attendanceEntity2.getSignInPersonId();
            if (signInPersonId4 != null && signInPersonId4.length() != 0) {
                return 1;
            }
        }
        // Reached when both entries have a sign-in person or neither does; both sign-in times must
        // then be non-null, because checkNotNull throws otherwise. The long dates compare to -1, 0
        // or 1; for example, 1000 against 2000 gives -1.
        BaseEntity.DateEntity signInTime = attendanceEntity.getSignInTime();
        Intrinsics.checkNotNull(signInTime);
        long date = signInTime.getDate();
        BaseEntity.DateEntity signInTime2 = attendanceEntity2.getSignInTime();
        Intrinsics.checkNotNull(signInTime2);
        return Intrinsics.compare(date, signInTime2.getDate());
    }
}

/*
 * Listener for attendance outcomes: a failed check-in, a successful login or check-in, and the
 * on-duty status.
 */
package app.attendance.dialog;

import au.com.dortelio.entity.UserEntity;

public interface AttendanceCallback {

    void onCheckInFailed(int type);

    void onUserLoggedIn(int type, UserEntity response);

    void onDutyStatus(boolean existOnDuty);
}

/*
 * Reacts to outcomes of the PIN attendance dialog for AttendanceModeActivity: a failed check-in
 * shows an error and runs the dialog again, duty changes and centre in/out refresh the activity's
 * data, and a staff PIN entry turns attendance mode off and logs the user in.
 */
package app.attendance2;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;

import app.attendance.dialog.AttendanceCallback;
import app.attendance.dialog.AttendanceDialogHelper;
import app.auth.AppPrefs;
import app.auth.Navigator;

public final class AttendanceModeCallback implements AttendanceCallback {
    public final AttendanceModeActivity activity;

    @Override
    public void onCheckInFailed(int string) {
        activity.showToast(R.string.err_attendance_staff_check_in_fails);
        AttendanceModeActivity current = activity;
        AttendanceDialogHelper helper = current.pinDialogHelper;
        helper.handleAttendanceAction(current, string, new AttendanceModeCallback(current));
    }

    public AttendanceModeCallback(AttendanceModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDutyStatus(boolean success) {
        if (success) {
            activity.loadPresenterData();
            activity.showToast(R.string.now_on_duty);
        } else {
            activity.showToast(R.string.booking_error);
        }
    }

    @Override
    public void onUserLoggedIn(int string, UserEntity user) {
        if (string == R.string.staff_enter_pin) {
            // Only staff type "admin" or "staff" passes; passing also proves user is non-null,
            // which the setUserType call below relies on.
            if (!java.util.Objects.equals(user == null ? null : user.getStaffType(), "admin")
                    && !java.util.Objects.equals(user != null ? user.getStaffType() : null, "staff")) {
                return;
            }

            AppPrefs prefs = AppPrefs.INSTANCE;
            // Attendance mode is disabled and its stored user id cleared before the user is logged
            // in with user type "staff".
            prefs.putBoolean("pref_is_attendance_mode_enabled", Boolean.FALSE);
            prefs.putString("pref_attendance_mode_user_id", "");
            user.setUserType("staff");
            Navigator.Launcher.loginUser(activity, user, "");
            return;
        }
        if (string == R.string.centre_in_out || string == R.string.staff_centre_in_out) {
            activity.loadPresenterData();
        }
    }
}

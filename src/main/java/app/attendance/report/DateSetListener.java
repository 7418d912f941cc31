/*
 * Moves the attendance screen to the date the user picks and reloads it.
 */
package app.attendance.report;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import au.com.dortelio.ui.report.attendances.AttendancesFragment;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final AttendancesFragment fragment;

    public DateSetListener(AttendancesFragment attendancesFragment) {
        this.fragment = attendancesFragment;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int defaultFlag = AttendancesFragment.DEFAULT_FLAG;
        // DatePicker months are zero-based like Calendar's, so the values go in unchanged, and the
        // calendar is updated before requestAttendance is called.
        this.fragment.calendar.set(year, month, dayOfMonth);
        this.fragment.requestAttendance();
    }
}

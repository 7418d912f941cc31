/*
 * Moves the detail screen one week forward, then asks the screen to refresh its shown date range.
 */
package app.attendance;

import android.view.View;

import au.com.dortelio.ui.attendancedetail.AttendanceDetailActivity;

import java.util.Calendar;

public final class NextWeekClickListener implements View.OnClickListener {
    public final AttendanceDetailActivity activity;

    @Override
    public final void onClick(View view) {
        Calendar calendar = activity.mCal;
        // The activity's own calendar is changed in place, so the new week persists for later
        // clicks and refreshes.
        calendar.add(Calendar.WEEK_OF_YEAR, 1);
        activity.updateDateRange(true);
    }

    public NextWeekClickListener(AttendanceDetailActivity activity) {
        this.activity = activity;
    }
}

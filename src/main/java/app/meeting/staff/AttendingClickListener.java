/*
 * Click handler that opens the activity's attendance dialog for the staff list it was built with,
 * titled with the attendance string; each click passes the same activity and list on.
 */
package app.meeting.staff;

import android.view.View;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.staffmeetings.details.WelreVanDetailsActivity;

import java.util.ArrayList;

public final class AttendingClickListener implements View.OnClickListener {
    public final WelreVanDetailsActivity activity;
    public final ArrayList staffs;

    public AttendingClickListener(WelreVanDetailsActivity activity, ArrayList staffs) {
        this.activity = activity;
        this.staffs = staffs;
    }

    @Override
    public final void onClick(View view) {
        activity.showAttendanceDialog(staffs, R.string.title_attendance);
    }
}

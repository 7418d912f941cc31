/*
 * Turns the fragment's entrance mode on when the bound view is clicked.
 */
package app.attendance.report;

import android.view.View;

import au.com.dortelio.ui.report.attendances.AttendancesFragment;

public final class EnableModeClickListener implements View.OnClickListener {
    public final AttendancesFragment fragment;

    public EnableModeClickListener(AttendancesFragment attendancesFragment) {
        this.fragment = attendancesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultFlag = AttendancesFragment.DEFAULT_FLAG;
        // Counterpart of DisableModeClickListener, which passes false instead.
        this.fragment.setEntranceMode(true);
    }
}

/*
 * Looks up the fragment now in the activity's container and opens its date picker only when it is
 * the attendance page. On any other page the click does nothing.
 */
package app.common.core.ui.report.reports;

import android.view.View;

import androidx.fragment.app.Fragment;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.report.attendances.AttendancesFragment;
import au.com.dortelio.ui.report.reports.ReportActivity;

/** Toolbar filter button of the report pages: the attendance page picks another date. */
public final class ReportFilterClickListener implements View.OnClickListener {

    public final ReportActivity activity;

    public ReportFilterClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        // instanceof is false for null, so an empty container needs no separate check.
        if (fragment instanceof AttendancesFragment) {
            ((AttendancesFragment) fragment).showDatePickerDialog();
        }
    }
}

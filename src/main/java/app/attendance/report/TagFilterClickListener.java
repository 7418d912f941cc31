/*
 * Opens the tag filter popup menu when the bound view is clicked and does nothing else.
 */
package app.attendance.report;

import android.view.View;

import au.com.dortelio.ui.report.attendances.AttendancesFragment;

import androidx.appcompat.widget.PopupMenu;

public final class TagFilterClickListener implements View.OnClickListener {
    public final PopupMenu tagFilter;

    public TagFilterClickListener(PopupMenu tagFilter) {
        this.tagFilter = tagFilter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultFlag = AttendancesFragment.DEFAULT_FLAG;
        this.tagFilter.show();
    }
}

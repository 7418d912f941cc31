package app.attendance.report;

import android.view.View;

import au.com.dortelio.ui.report.attendances.AttendancesFragment;

import j.b.q.a0;

public final class TagFilterClickListener implements View.OnClickListener {
    public final a0 tagFilter;

    public TagFilterClickListener(a0 tagFilter) {
        this.tagFilter = tagFilter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultFlag = AttendancesFragment.DEFAULT_FLAG;
        this.tagFilter.b();
    }
}

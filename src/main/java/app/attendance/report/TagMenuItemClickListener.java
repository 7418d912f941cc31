package app.attendance.report;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import app.resources.ViewIds;

import au.com.dortelio.ui.report.attendances.AttendancesFragment;

import j.b.q.a0;

public final class TagMenuItemClickListener implements a0.a {
    public final AttendancesFragment fragment;

    public TagMenuItemClickListener(AttendancesFragment attendancesFragment) {
        this.fragment = attendancesFragment;
    }

    @Override // j.b.q.a0.a
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int defaultFlag = AttendancesFragment.DEFAULT_FLAG;
        CharSequence titleCondensed = menuItem.getTitleCondensed();
        View root = this.fragment.V;
        ((ImageView) (root == null ? null : root.findViewById(ViewIds.report_list_imv_tag))).setTag(titleCondensed);
        this.fragment.applySignFilter(false);
        return true;
    }
}

/*
 * Applies a tag chosen from the popup filter menu. The chosen item's condensed title is stored as
 * the tag of the fragment's report_list_imv_tag image view, and then the fragment re-runs its
 * filter through applySignFilter(false).
 */
package app.attendance.report;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import app.resources.ViewIds;

import au.com.dortelio.ui.report.attendances.AttendancesFragment;

import androidx.appcompat.widget.PopupMenu;

public final class TagMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final AttendancesFragment fragment;

    public TagMenuItemClickListener(AttendancesFragment attendancesFragment) {
        this.fragment = attendancesFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int defaultFlag = AttendancesFragment.DEFAULT_FLAG;
        CharSequence titleCondensed = menuItem.getTitleCondensed();
        // If the fragment has no view, the lookup yields null and the setTag call below throws.
        View root = this.fragment.getView();
        ((ImageView) (root == null ? null : root.findViewById(ViewIds.report_list_imv_tag))).setTag(titleCondensed);
        this.fragment.applySignFilter(false);
        // Returning true marks the menu click as handled.
        return true;
    }
}

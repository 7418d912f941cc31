/*
 * Closes the AlertDialog given at construction when the bound view is clicked; the clicked view
 * itself is ignored, so any view can serve as the dialog's close control.
 */
package app.attendance.report;

import android.app.AlertDialog;
import android.view.View;

import au.com.dortelio.ui.report.attendances.AttendancesFragment;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultFlag = AttendancesFragment.DEFAULT_FLAG;
        this.dialog.dismiss();
    }
}

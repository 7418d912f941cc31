/*
 * Confirms a staff choice from a dialog: stores the list as the activity's selection, redraws the
 * shown staff, then dismisses the dialog. The list object is shared, not copied.
 */
package app.reflection.addreflection;

import android.app.AlertDialog;
import android.view.View;

import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity;

import java.util.ArrayList;

public final class StaffSelectListener implements View.OnClickListener {

    public final ArrayList staffs;
    public final ReflectionActivity activity;
    public final AlertDialog dialog;

    public StaffSelectListener(ReflectionActivity activity, ArrayList staffs, AlertDialog dialog) {
        this.activity = activity;
        this.staffs = staffs;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.selectedStaffs = staffs;
        activity.showSelectedStaffs();
        dialog.dismiss();
    }
}

/*
 * A click listener that empties the estimated pick-up EditText, found by id on the given
 * AttendanceModeActivity. The lookup runs again on every click.
 */
package app.attendance2;

import android.view.View;
import android.widget.EditText;

import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;

import app.resources.ViewIds;

// Clears the estimated pick-up time of the kiosk's sign-in form.
public final class ClearTimeListener implements View.OnClickListener {
    public final AttendanceModeActivity activity;

    @Override
    public final void onClick(View view) {
        ((EditText) activity.findViewById(ViewIds.signature_edt_estimate_pickup)).setText("");
    }

    public ClearTimeListener(AttendanceModeActivity activity) {
        this.activity = activity;
    }
}

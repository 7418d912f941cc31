/*
 * On click it calls the activity's verifyPin, the same check PinEditorActionListener runs from the
 * keyboard's action key.
 */
package app.attendance2;

import android.view.View;

import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;

// The kiosk's PIN submit button.
public final class SubmitClickListener implements View.OnClickListener {
    public final AttendanceModeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.verifyPin();
    }

    public SubmitClickListener(AttendanceModeActivity activity) {
        this.activity = activity;
    }
}

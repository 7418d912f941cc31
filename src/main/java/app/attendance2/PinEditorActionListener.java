package app.attendance2;

import android.view.KeyEvent;
import android.widget.TextView;

import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;

// The keyboard's action key on the kiosk's PIN field checks the parent's PIN.
public final class PinEditorActionListener implements TextView.OnEditorActionListener {
    public final AttendanceModeActivity activity;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        activity.verifyPin();
        return true;
    }

    public PinEditorActionListener(AttendanceModeActivity activity) {
        this.activity = activity;
    }
}

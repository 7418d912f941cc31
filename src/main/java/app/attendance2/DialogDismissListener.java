package app.attendance2;

import android.content.DialogInterface;
import android.widget.EditText;

import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;

import app.resources.ViewIds;

// OK on the kiosk's "PIN not accepted" alert: closes it and clears the PIN for the next try.
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final AttendanceModeActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((EditText) activity.findViewById(ViewIds.attendance_edt_code)).setText("");
    }

    public DialogDismissListener(AttendanceModeActivity activity) {
        this.activity = activity;
    }
}

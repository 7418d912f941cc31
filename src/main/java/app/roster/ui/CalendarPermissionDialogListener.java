/*
 * Dialog click handler that requests WRITE_CALENDAR at run time and passes the outcome to
 * CalendarPermissionCallback. It does not check which button was pressed.
 */
package app.roster.ui;

import android.content.DialogInterface;

import au.com.dortelio.ui.roster.RosterActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarPermissionDialogListener implements DialogInterface.OnClickListener {
    public final RosterActivity activity;

    public CalendarPermissionDialogListener(RosterActivity rosterActivity) {
        this.activity = rosterActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RosterActivity rosterActivity = activity;
        int i2 = RosterActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(rosterActivity, "this$0");

        // Requests calendar write access; the callback exports the shifts once granted.
        RxPermissions rxPermissions = new RxPermissions(rosterActivity);
        String[] strArr = {"android.permission.WRITE_CALENDAR"};
        // request emits a single Boolean, which is true only when every listed permission is
        // granted.
        rxPermissions.request(strArr).subscribe(new CalendarPermissionCallback(rosterActivity));
    }
}

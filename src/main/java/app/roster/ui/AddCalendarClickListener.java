/*
 * Uses a two-button alert to ask the user whether to add roster events to the device calendar.
 * CalendarPermissionDialogListener handles the click and goes on to request calendar permission.
 */
package app.roster.ui;

import android.view.View;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.roster.RosterActivity;

import app.auth.UiUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AddCalendarClickListener implements View.OnClickListener {
    public final RosterActivity activity;

    public AddCalendarClickListener(RosterActivity rosterActivity) {
        this.activity = rosterActivity;
    }

    @Override
    public final void onClick(View view) {
        RosterActivity rosterActivity = activity;

        int i = RosterActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(rosterActivity, "this$0");


        // Each string is read from resources and checked non-null before use.
        // CalendarPermissionDialogListener is passed as the first listener and null as the second,
        // next to the OK and Cancel labels.
        UiUtils uiUtils = UiUtils.INSTANCE;
        String string = rosterActivity.getString(R.string.calendar);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.calendar)");
        String string2 = rosterActivity.getString(R.string.add_events_to_calendar);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.add_events_to_calendar)");
        String string3 = rosterActivity.getString(R.string.ok);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok)");
        String string4 = rosterActivity.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.cancel)");
        uiUtils.showAlertDialog(rosterActivity, string, string2, string3, string4, new CalendarPermissionDialogListener(rosterActivity), null, true);
    }
}

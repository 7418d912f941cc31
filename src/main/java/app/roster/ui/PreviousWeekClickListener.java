/*
 * Moves the roster one week back and reloads it, working on the activity's shared mCal.
 */
package app.roster.ui;

import android.view.View;

import au.com.dortelio.ui.roster.RosterActivity;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class PreviousWeekClickListener implements View.OnClickListener {
    public final RosterActivity activity;

    public PreviousWeekClickListener(RosterActivity rosterActivity) {
        this.activity = rosterActivity;
    }

    @Override
    public final void onClick(View view) {
        RosterActivity rosterActivity = activity;
        int i = RosterActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(rosterActivity, "this$0");

        Calendar calendar = rosterActivity.mCal;
        if (calendar != null) {
            // Calendar.add carries back into the month and year, so a week subtracted in early
            // January lands in December of the year before.
            calendar.add(Calendar.WEEK_OF_YEAR, -1);
            rosterActivity.loadRosters();
            return;
        }
        // An unset mCal fails as an uninitialized property access, and nothing is reloaded.
        Intrinsics.throwUninitializedPropertyAccessException("mCal");
        throw null;
    }
}

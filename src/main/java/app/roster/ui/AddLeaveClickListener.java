/*
 * Opens AddDalveLixActivity to create an annual leave entry from the roster screen.
 */
package app.roster.ui;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.roster.RosterActivity;
import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AddLeaveClickListener implements View.OnClickListener {
    public final RosterActivity activity;

    public AddLeaveClickListener(RosterActivity rosterActivity) {
        this.activity = rosterActivity;
    }

    @Override
    public final void onClick(View view) {
        RosterActivity rosterActivity = activity;
        int i = RosterActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(rosterActivity, "this$0");

        Intent intent = new Intent(rosterActivity, AddDalveLixActivity.class);
        // The event type is passed as the localized annual_leave text, so the receiving screen
        // gets display text rather than a code.
        intent.putExtra("staff_diary_event_type", rosterActivity.getString(R.string.annual_leave));

        // Request code 1001 identifies this launch when its result comes back to RosterActivity.
        rosterActivity.startActivityForResult(intent, 1001);
    }
}

/*
 * Runnable that hides the roster total text and then redraws the activity's current rosters.
 */
package app.roster.ui;

import android.view.View;

import au.com.dortelio.ui.roster.RosterActivity;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class RosterTotalHider implements Runnable {
    public final RosterActivity activity;

    public RosterTotalHider(RosterActivity rosterActivity) {
        this.activity = rosterActivity;
    }

    @Override
    public final void run() {
        RosterActivity rosterActivity = activity;
        int i = RosterActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(rosterActivity, "this$0");
        CustomTextView customTextView = (CustomTextView) rosterActivity.findViewById(ViewIds.roster_tv_total);
        // GONE also frees the total's layout space before the rosters are shown again from the
        // activity's stored list.
        customTextView.setVisibility(View.GONE);
        rosterActivity.showRosters(rosterActivity.rosters);
    }
}

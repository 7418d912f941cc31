/*
 * Click handler that opens the people tagging screen with the currently tagged users and a flag
 * marking the request as coming from the injury report, then waits for request code 107.
 */
package app.injury.click;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.tagpeople.TagPeopleActivity;

public final class TagPeopleClickListener implements View.OnClickListener {
    public final InjuryReportActivity activity;

    public TagPeopleClickListener(InjuryReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InjuryReportActivity activity = this.activity;
        int defaultState = InjuryReportActivity.DEFAULT_STATE;
        // setIntent replaces the activity's own intent, so getIntent from here on returns this new
        // one and no longer the one that launched the activity.
        activity.setIntent(new Intent(activity, TagPeopleActivity.class));
        activity.getIntent().putExtra("intent_tag_people", activity.taggedUsers);
        activity.getIntent().putExtra("intent_is_from_injury", true);
        activity.startActivityForResult(activity.getIntent(), 107);
    }
}

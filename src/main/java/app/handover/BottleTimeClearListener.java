/*
 * Click handler that empties the bottle time field on the handover screen.
 */
package app.handover;

import android.view.View;

import app.resources.ViewIds;

import au.com.dortelio.ui.handover.HandOverActivity;
import au.com.dortelio.ui.view.CustomEditText;

public final class BottleTimeClearListener implements View.OnClickListener {
    public final HandOverActivity activity;

    /**
     * Looks the field up on every click, so it acts on the activity's current view hierarchy.
     */
    @Override
    public final void onClick(View view) {
        HandOverActivity activity = this.activity;
        int i = HandOverActivity.NONE;
        ((CustomEditText) activity.findViewById(ViewIds.handover_edt_time_bottle)).setText("");
    }

    public BottleTimeClearListener(HandOverActivity activity) {
        this.activity = activity;
    }
}

/*
 * Checkbox listener that shows the draft image on the injury report screen while the box is
 * checked and hides it when unchecked.
 */
package app.injury.click;

import android.widget.CompoundButton;
import android.widget.ImageView;

import au.com.dortelio.ui.injuryreport.InjuryReportActivity;

import app.resources.ViewIds;

public final class DraftToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final InjuryReportActivity activity;

    public DraftToggleListener(InjuryReportActivity activity) {
        this.activity = activity;
    }

    /**
     * Values 0 and 8 are View.VISIBLE and View.GONE, so unchecking removes the image from layout
     * instead of leaving blank space.
     */
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        InjuryReportActivity activity = this.activity;
        int defaultState = InjuryReportActivity.DEFAULT_STATE;
        ((ImageView) activity.findViewById(ViewIds.injury_imv_draft)).setVisibility(checked ? 0 : 8);
    }
}

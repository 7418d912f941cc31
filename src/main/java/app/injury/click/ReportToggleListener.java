/*
 * Checkbox listener that, on any change in either direction, makes the injury report activity
 * refresh which medical detail fields are visible.
 */
package app.injury.click;

import android.widget.CompoundButton;

import au.com.dortelio.ui.injuryreport.InjuryReportActivity;

public final class ReportToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final InjuryReportActivity activity;

    public ReportToggleListener(InjuryReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        InjuryReportActivity activity = this.activity;
        int defaultState = InjuryReportActivity.DEFAULT_STATE;
        activity.updateMedicalDetailsVisibility();
    }
}

/*
 * Checkbox listener for the other-nature option. It focuses the matching free-text field and then
 * shows it when the box is checked, or hides it as GONE when unchecked.
 */
package app.injury.click;

import android.widget.CompoundButton;

import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.view.CustomEditText;

import app.resources.ViewIds;

public final class NatureOtherToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final InjuryReportActivity activity;

    public NatureOtherToggleListener(InjuryReportActivity activity) {
        this.activity = activity;
    }

    /**
     * Focus is requested before the visibility change, on both checking and unchecking.
     */
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        InjuryReportActivity activity = this.activity;
        int defaultState = InjuryReportActivity.DEFAULT_STATE;
        ((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_nature_other)).requestFocus();
        ((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_nature_other)).setVisibility(checked ? 0 : 8);
    }
}

/*
 * Click handler for the parent list popup. The activity's mParentPopup must exist before the first
 * click, because it is dereferenced without a null check.
 */
package app.injury.click;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import au.com.dortelio.ui.injuryreport.InjuryReportActivity;

public final class ParentPopupToggleListener implements View.OnClickListener {
    public final InjuryReportActivity activity;

    public ParentPopupToggleListener(InjuryReportActivity activity) {
        this.activity = activity;
    }

    // Toggles the parent popup between shown and dismissed.
    @Override
    public final void onClick(View view) {
        InjuryReportActivity activity = this.activity;
        int defaultState = InjuryReportActivity.DEFAULT_STATE;
        ListPopupWindow popup = activity.mParentPopup;
        boolean showing = popup.isShowing();
        // The field is read a second time instead of reusing popup; both reads return the same
        // object unless the field is reassigned in between.
        ListPopupWindow currentPopup = activity.mParentPopup;
        if (showing) {
            currentPopup.dismiss();
        } else {
            currentPopup.show();
        }
    }
}

/*
 * Dismiss listener that sets the injury report activity's isUploading flag to true whenever its
 * dialog closes, however it was dismissed.
 */
package app.injury.click;

import android.content.DialogInterface;

import au.com.dortelio.ui.injuryreport.InjuryReportActivity;

public final class PopupDismissListener implements DialogInterface.OnDismissListener {
    public final InjuryReportActivity activity;

    public PopupDismissListener(InjuryReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        InjuryReportActivity activity = this.activity;
        int defaultState = InjuryReportActivity.DEFAULT_STATE;
        activity.isUploading = true;
    }
}

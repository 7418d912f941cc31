/*
 * Dialog button handler that ignores which button index it gets and tells the injury report
 * activity to submit signatures; SubmitClickListener passes it to the alert shown when no media is
 * attached.
 */
package app.injury.click;

import android.content.DialogInterface;

import au.com.dortelio.ui.injuryreport.InjuryReportActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final InjuryReportActivity activity;

    public ConfirmDialogListener(InjuryReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InjuryReportActivity activity = this.activity;
        int defaultState = InjuryReportActivity.DEFAULT_STATE;
        activity.submitSignatures();
    }
}

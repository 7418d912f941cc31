/*
 * Sets the activity's cancelled flag whenever the attached dialog is dismissed. Android calls a
 * dismiss listener for any dismissal, including a cancel.
 */
package app.sybeto;

import android.content.DialogInterface;

import au.com.dortelio.ui.sybeto.SybeToActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final SybeToActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        SybeToActivity activity = this.activity;
        int defaultIndex = SybeToActivity.DEFAULT_INDEX;
        activity.cancelled = true;
    }

    public DialogDismissListener(SybeToActivity activity) {
        this.activity = activity;
    }
}

/*
 * Dialog button handler that confirms a successful add with a toast, closes the dialog, and
 * finishes the activity.
 */
package app.welterex;

import android.content.DialogInterface;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.reenrolments.WelteRexActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final WelteRexActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WelteRexActivity welteRexActivity = this.activity;
        int initialCount = WelteRexActivity.INITIAL_COUNT;
        Intrinsics.checkNotNullParameter(welteRexActivity, "this$0");
        welteRexActivity.showToast(R.string.msg_add_re_enrolment_success);
        // The dialog reference may be null, so dismissal is guarded. The activity still finishes
        // either way.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        welteRexActivity.finish();
    }

    public DialogConfirmListener(WelteRexActivity welteRexActivity) {
        this.activity = welteRexActivity;
    }
}

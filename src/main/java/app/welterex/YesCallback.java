/*
 * Handles the positive button of a dialog: it confirms success with a toast and closes the dialog
 * when one is passed. It then starts a new WelteRexActivity and finishes this one, so back no
 * longer returns to the filled form.
 */
package app.welterex;

import android.content.DialogInterface;
import android.content.Intent;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.reenrolments.WelteRexActivity;

// "Yes" of the add-another-child question: the re-enrolment form opens again, empty
public final class YesCallback implements DialogInterface.OnClickListener {

    public final WelteRexActivity activity;

    public YesCallback(WelteRexActivity welteRexActivity) {
        this.activity = welteRexActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.showToast(R.string.msg_add_re_enrolment_success);
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        activity.startActivity(new Intent(activity, WelteRexActivity.class));
        activity.finish();
    }
}

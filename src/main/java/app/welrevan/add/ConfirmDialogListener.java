/*
 * Dialog button handler that first closes the dialog. It then starts the activity's media upload
 * and submit only when it was built with refreshOnConfirm true; with false, the button just
 * dismisses.
 */
package app.welrevan.add;

import android.content.DialogInterface;

import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity;

public final class ConfirmDialogListener
        implements DialogInterface.OnClickListener {

    public final boolean                  refreshOnConfirm;

    public final AddWelreVanActivity activity;

    public ConfirmDialogListener(boolean refreshOnConfirm, AddWelreVanActivity activity) {
        this.refreshOnConfirm = refreshOnConfirm;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        if (refreshOnConfirm) {
            activity.uploadMediaAndSubmit();
        }
    }
}

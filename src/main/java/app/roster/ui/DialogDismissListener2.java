/*
 * Click listener that closes the AlertDialog it was given; if that dialog is null, the click does
 * nothing.
 */
package app.roster.ui;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener2 implements View.OnClickListener {
    /**
     * Kept for the listener's whole life and may be null.
     */
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        int i = RosterMedicationFragment.ZERO;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public DialogDismissListener2(AlertDialog dialog) {
        this.dialog = dialog;
    }
}

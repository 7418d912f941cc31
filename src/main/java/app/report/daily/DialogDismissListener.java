/*
 * Closes the AlertDialog given at construction whenever the view this listener is attached to is
 * clicked.
 */
package app.report.daily;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(final View it) {
        dialog.dismiss();
    }

    public DialogDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}

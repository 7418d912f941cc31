/*
 * Click listener that dismisses the AlertDialog it was built with, whichever view is clicked.
 */
package g.a.a.a.w1.nappyreport;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        alertDialog.dismiss();
    }
}

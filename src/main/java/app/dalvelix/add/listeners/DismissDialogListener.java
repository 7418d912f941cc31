/*
 * Click handler that closes the AlertDialog it was built with; each click calls dismiss on that
 * same dialog.
 */
package app.dalvelix.add.listeners;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

    private final AlertDialog dialog;

    public DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

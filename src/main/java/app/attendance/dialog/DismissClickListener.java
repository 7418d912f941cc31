package app.attendance.dialog;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener that dismisses its dialog; the signature variant of the attendance dialog uses it
 * for cancel.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}

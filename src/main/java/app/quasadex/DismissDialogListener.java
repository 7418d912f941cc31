/*
 * Stateless dialog button listener that only dismisses the dialog; the single INSTANCE can serve
 * any button.
 */
package app.quasadex;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(@NonNull DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();
}

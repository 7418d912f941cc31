/*
 * A stateless click listener, shared through INSTANCE, that dismisses the dialog whichever button
 * was pressed.
 */
package app.message.add;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

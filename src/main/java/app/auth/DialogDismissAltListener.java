/*
 * Stateless dialog-button listener, shared through INSTANCE, that dismisses whichever dialog
 * reports the click, for any button.
 */
package app.auth;

import android.content.DialogInterface;

public final class DialogDismissAltListener
    implements DialogInterface.OnClickListener {

    public static final DialogDismissAltListener
        INSTANCE = new DialogDismissAltListener();

    @Override
    public final void onClick(
        final DialogInterface dialog,
        final int which
    ) {
        dialog.dismiss();
    }
}

/*
 * Dismisses the dialog that received the click, whatever button was pressed; one shared instance
 * serves every dialog since the class holds no state.
 */
package app.auth;

import android.content.DialogInterface;

public final class DialogDismissOnClickListener
    implements DialogInterface.OnClickListener {

    public static final DialogDismissOnClickListener
        INSTANCE = new DialogDismissOnClickListener();

    @Override
    public final void onClick(
        final DialogInterface dialog,
        final int which
    ) {
        dialog.dismiss();
    }
}

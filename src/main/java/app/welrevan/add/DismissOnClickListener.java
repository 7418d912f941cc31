/*
 * Stateless button handler that only dismisses its dialog, so one shared instance can serve every
 * dialog.
 */
package app.welrevan.add;

import android.content.DialogInterface;

public final class DismissOnClickListener
        implements DialogInterface.OnClickListener {

    public static final DismissOnClickListener instance = new DismissOnClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

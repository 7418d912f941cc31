/*
 * Records on the checklist fragment that its note dialog has been dismissed, whichever way the
 * dialog was closed.
 */
package app.checklist;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ChecklistFragment host;

    public DialogDismissListener(ChecklistFragment host) {
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        host.noteDialogDismissed = true;
    }
}

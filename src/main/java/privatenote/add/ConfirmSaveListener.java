/*
 * Handles a button of the save confirmation dialog: the dialog is always closed, and the note's
 * media upload starts only for an instance built with confirm set to true.
 */
package privatenote.add;

import android.content.DialogInterface;

import au.com.dortelio.ui.privatenotes.add.AddPrivateNoteActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmSaveListener implements DialogInterface.OnClickListener {
    public final boolean confirm;
    public final AddPrivateNoteActivity activity;
    public ConfirmSaveListener(boolean confirm, AddPrivateNoteActivity activity) {
        this.confirm = confirm;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean save = this.confirm;
        AddPrivateNoteActivity act = this.activity;
        Intrinsics.checkNotNullParameter(act, "this$0");
        // The dialog is closed before the upload starts, and a null dialog is tolerated.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (save) {
            act.uploadMedia();
        }
    }
}

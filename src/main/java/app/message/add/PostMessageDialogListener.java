/*
 * Handles a button in the post confirmation dialog. It always dismisses the dialog when one is
 * given, then submits the message only if enabled was true when the listener was built.
 */
package app.message.add;

import android.content.DialogInterface;

import au.com.dortelio.ui.messageboard.add.AddMessageActivity;

public final class PostMessageDialogListener implements DialogInterface.OnClickListener {

    public final boolean enabled;
    public final AddMessageActivity activity;

    public PostMessageDialogListener(boolean enabled, AddMessageActivity activity) {
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        if (enabled) {
            activity.submitMessage();
        }
    }
}

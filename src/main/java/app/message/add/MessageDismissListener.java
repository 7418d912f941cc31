/*
 * Raises FileUploadService's static cancelRequested flag whenever the dialog is dismissed, by any
 * means. The single INSTANCE is shared because it keeps no state.
 */
package app.message.add;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;

public final class MessageDismissListener implements DialogInterface.OnDismissListener {

    public static final MessageDismissListener INSTANCE = new MessageDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
        FileUploadService.cancelRequested = true;
    }

}

/*
 * Raises the upload service's static cancel flag whenever the dialog this listener is attached to
 * is dismissed. Because the listener is stateless, the shared INSTANCE can be attached to any such
 * dialog.
 */
package privatenote.add;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.privatenotes.add.AddPrivateNoteActivity;

public final class UploadDismissListener implements DialogInterface.OnDismissListener {
    public static final UploadDismissListener INSTANCE = new UploadDismissListener();
    @Override
    public final void onDismiss(DialogInterface dialog) {
        int defaultValue = AddPrivateNoteActivity.DEFAULT_FLAG;
        FileUploadService.cancelRequested = true;
    }
}

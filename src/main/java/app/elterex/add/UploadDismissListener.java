/*
 * Dismiss listener for a dialog: closing the dialog in any way sets FileUploadService's static
 * cancelRequested flag to true.
 */
package app.elterex.add;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;

public final class UploadDismissListener implements DialogInterface.OnDismissListener {
    /**
     * The listener holds no state, so one shared instance serves every dialog.
     */
    public static final UploadDismissListener INSTANCE = new UploadDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        FileUploadService.cancelRequested = true;
    }
}

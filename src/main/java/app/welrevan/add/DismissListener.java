/*
 * Shared listener that sets FileUploadService's static cancelRequested flag whenever a dialog it
 * is attached to is dismissed, for any reason.
 */
package app.welrevan.add;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public static final DismissListener instance = new DismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        FileUploadService.cancelRequested = true;
    }


}

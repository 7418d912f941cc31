/*
 * On dismissal of the upload dialog, sets FileUploadService's shared cancelRequested flag; one
 * stateless instance is exposed for reuse.
 */
package app.reflection.addreflection;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;

public final class UploadDismissListener implements DialogInterface.OnDismissListener {
    public static final UploadDismissListener instance = new UploadDismissListener();

    public UploadDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        FileUploadService.cancelRequested = true;
    }
}

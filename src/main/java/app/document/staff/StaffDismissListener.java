package app.document.staff;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;

/**
 * Handles dismissal of dialogs on the staff add document screen
 */
public final class StaffDismissListener implements DialogInterface.OnDismissListener {

    public static final StaffDismissListener INSTANCE = new StaffDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Dismissing the dialog sets a shared static flag asking the file upload to cancel.
        FileUploadService.cancelRequested = true;
    }
}

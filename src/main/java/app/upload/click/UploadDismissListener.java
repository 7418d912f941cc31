package app.upload.click;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.upload.UploadActivity;

/**
 * Flags the view model and the upload service when the dialog is dismissed
 */

public final class UploadDismissListener implements
    DialogInterface.OnDismissListener {
    public final UploadActivity activity;

    public UploadDismissListener(UploadActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on every dismissal, including back press and outside touch, so both flags are set
     * however the dialog closes.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        ((UploadPresenter) this.activity.getViewModel()).draftSaved = true;
        // A static flag, so it applies process-wide, not just to this activity.
        FileUploadService.cancelRequested = true;
    }
}

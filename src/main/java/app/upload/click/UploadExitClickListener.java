/*
 * Dialog button handler that clears the view model's drafts, dismisses the dialog and finishes the
 * upload activity, in that order.
 */
package app.upload.click;

import android.content.DialogInterface;

import au.com.dortelio.ui.upload.UploadActivity;

/**
 * Clear drafts and finish current activity
 */
public final class UploadExitClickListener
    implements DialogInterface.OnClickListener {
    public final UploadActivity activity;

    public UploadExitClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
        DialogInterface dialogInterface,
        int i
    ) {
        this.activity.getViewModel().clearDrafts();
        dialogInterface.dismiss();
        this.activity.finish();
    }
}

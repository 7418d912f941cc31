/*
 * Dialog button handler that always dismisses the dialog and then, only when built with reset set
 * to true, calls UploadActivity.submitUpload on the given activity. With false the button just
 * closes the dialog.
 */
package app.upload.click;

import android.content.DialogInterface;

import au.com.dortelio.ui.upload.UploadActivity;

/**
 * Dismisses the dialog and calls [submitUpload] when [reset] is set
 */

public final class UploadConfirmClickListener implements
    DialogInterface.OnClickListener {
    public final boolean reset;
    public final UploadActivity activity;

    public UploadConfirmClickListener(boolean reset, UploadActivity activity) {
        this.reset = reset;
        this.activity = activity;
    }

    @Override
    public final void onClick(
        DialogInterface dialog,
        int which
    ) {
        dialog.dismiss();
        if (this.reset) {
            UploadActivity.submitUpload(this.activity);
        }
    }
}

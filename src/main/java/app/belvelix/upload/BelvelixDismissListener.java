package app.belvelix.upload;

import android.content.DialogInterface;

import au.com.dortelio.ui.immunisationrecord.BelvelixRecordActivity;

public final class BelvelixDismissListener implements DialogInterface.OnDismissListener {
    public final BelvelixRecordActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final BelvelixRecordActivity activity = this.activity;
        // Once the dialog is gone, a finished upload only closes the progress dialog
        activity.isUploading = true;
    }

    public BelvelixDismissListener(BelvelixRecordActivity activity) {
        this.activity = activity;
    }
}

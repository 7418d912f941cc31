/*
 * Starts the signed duty flow by showing a progress dialog, reading the drawn signature as a
 * bitmap and uploading it. MediaUploadListener takes over when the upload finishes.
 */
package app.checkin;

import android.graphics.Bitmap;
import android.view.View;

import au.com.dortelio.ui.centercheckin.CentreCheckInActivity;
import au.com.dortelio.ui.view.SignatureView;

import app.auth.ApiHelper;
import app.resources.ViewIds;

public final class SignatureSaveListener implements View.OnClickListener {

    private final CentreCheckInActivity activity;

    public SignatureSaveListener(CentreCheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Get signature from view
        activity.showProgressDialog();
        final Bitmap bitmap = ((SignatureView) activity.findViewById(ViewIds.centre_check_in_sv))
                .getSignaturePad()
                .getSignatureBitmap();

        // Upload picture
        ApiHelper.INSTANCE.uploadSignatureImage(activity, bitmap, new MediaUploadListener(activity));
    }
}

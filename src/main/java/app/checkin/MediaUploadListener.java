/*
 * Receives the outcome of the signature image upload. On success it submits the signed report with
 * the uploaded media URL and passes a DutyStatusCallback to finish the flow.
 */
package app.checkin;

import android.os.Bundle;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.centercheckin.CentreCheckInActivity;

import app.auth.ApiHelper;
import app.upload.UploadResultReceiver;

public final class MediaUploadListener implements UploadResultReceiver.UploadCallback {

    private final CentreCheckInActivity activity;

    public MediaUploadListener(CentreCheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadResult(int resultCode, Bundle resultData) {
        // Failure
        if (resultData == null) {
            // A null bundle is the only failure signal checked; resultCode is not read.
            activity.showToast(R.string.injury_report_media_fails);
            activity.dismissProgressDialog();
            return;
        }

        // Submit duty status
        String mediaUrl = resultData.getString("intent_upload_service_media_url");
        CentreCheckInPresenter presenter = activity.getViewModel();
        // Only the media URL is supplied, and the first two arguments are null. The progress
        // dialog stays open until DutyStatusCallback closes it.
        ApiHelper.INSTANCE.submitSignedReport(null, null, mediaUrl, new DutyStatusCallback(presenter));
    }
}

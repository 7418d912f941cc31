/*
 * Receives each signature upload result and stores the returned URL on the activity field chosen
 * by mediaIndex. It counts results in pendingUploads, and when the count reaches signatureMode it
 * resets the counter and starts the report media upload, which hands over to InjuryUploadCallback.
 * A null result resets the count and ends the flow with a failure toast.
 */
package app.injury.click;

import android.os.Bundle;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;

import app.auth.MediaUploader;
import app.upload.UploadResultReceiver;

public final class MediaUploadCallback implements UploadResultReceiver.UploadCallback {

    public final InjuryReportActivity activity;
    /**
     * Tells which signature this callback belongs to; it is compared against the activity's staff,
     * witness and RP sign request codes.
     */
    public final int mediaIndex;

    public MediaUploadCallback(InjuryReportActivity activity, int mediaIndex) {
        this.activity = activity;
        this.mediaIndex = mediaIndex;
    }

    @Override
    public void onUploadResult(int resultCode, Bundle resultData) {
        if (resultData != null) {
            // The count rises for every non-null result, even when mediaIndex matches none of the
            // codes; with signatureMode 2, the second result starts the media upload.
            activity.pendingUploads++;
            if (mediaIndex == activity.staffSignRequestCode) {
                activity.personCompletingSignature = resultData.getString("intent_upload_service_media_url");
            } else if (mediaIndex == activity.witnessSignRequestCode) {
                activity.userToken = resultData.getString("intent_upload_service_media_url");
            } else if (mediaIndex == activity.rpSignRequestCode) {
                activity.centreId = resultData.getString("intent_upload_service_media_url");
            }
            // All signatures are uploaded, continue with the report media
            if (activity.pendingUploads == activity.signatureMode) {
                // Resetting to zero lets a later save count its signatures from scratch.
                activity.pendingUploads = 0;
                UploadResultReceiver.UploadCallback callback = new InjuryUploadCallback(activity);
                // folder and needAlias are left at their defaults
                new MediaUploader().upload(activity, activity.mediaList, callback, activity.taggedUsers.get(0).getChildId());
            }
        } else {
            activity.pendingUploads = 0;
            activity.showToast(R.string.injury_report_media_fails);
            activity.dismissProgressDialog();
        }
    }
}

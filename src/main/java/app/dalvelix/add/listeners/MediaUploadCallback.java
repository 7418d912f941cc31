/*
 * Receives upload service results. A progress update moves the progress helper, a successful
 * finish posts the diary with the returned media url, and a failed finish shows a toast and closes
 * the progress helper.
 */
package app.dalvelix.add.listeners;

import android.os.Bundle;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;

import app.upload.UploadResultReceiver;

/**
 * Shows upload progress and hands the uploaded media url to the activity.
 */
public class MediaUploadCallback implements UploadResultReceiver.UploadCallback {

    private final AddDalveLixActivity activity;

    public MediaUploadCallback(AddDalveLixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadResult(int resultCode, Bundle resultData) {
        // Without a result bundle, the upload is treated as failed.
        if (resultData == null) {
            activity.showToast(R.string.injury_report_media_fails);
            try {
                activity.progressHelper.dismiss();
            } catch (Exception e) {
            }
            return;
        }
        // Code 200 carries progress and code 201 the final outcome; any other code is ignored.
        if (resultCode != 200) {
            if (resultCode == 201) {
                if (resultData.getBoolean("intent_upload_service_success")) {
                    String url = resultData.getString("intent_upload_service_media_url");
                    // A missing url is passed on as an empty string.
                    activity.postDiary(url == null ? "" : url);
                    return;
                }
                activity.showToast(R.string.injury_report_media_fails);
                // Errors from dismiss are swallowed so that the callback returns normally.
                try {
                    activity.progressHelper.dismiss();
                } catch (Exception e) {
                }
            }
        } else {
            int progress = resultData.getInt("intent_upload_service_progress");
            activity.progressHelper.updateProgress(progress);
        }
    }
}

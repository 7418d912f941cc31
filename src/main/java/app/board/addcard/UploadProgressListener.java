/*
 * Reacts to upload service results for the card's media. A missing result bundle or a failed
 * upload shows an error toast and closes the loading dialog. Progress results update that dialog.
 * A successful upload submits the card with the returned media URL, unless CardDismissListener has
 * already set the activity's uploadFinished flag.
 */
package app.board.addcard;

import android.os.Bundle;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.board.addcard.AddBoardCardActivity;

import app.upload.UploadResultReceiver;

import kotlin.jvm.internal.Intrinsics;

public final class UploadProgressListener implements UploadResultReceiver.UploadCallback {

    public final AddBoardCardActivity activity;

    public UploadProgressListener(AddBoardCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadResult(int resultCode, Bundle result) {
        if (result == null) {
            // A null bundle is treated as a failure whatever the result code.
            this.activity.showToast(R.string.injury_report_media_fails);
            try {
                // Any exception from dismissing the loading dialog is ignored, so the toast still
                // counts as the handling.
                this.activity.loadingHelper.dismiss();
            } catch (Exception e) {}
            return;
        }
        // 200 reports progress, 201 reports the finished upload
        if (resultCode == 200) {
            this.activity.loadingHelper.updateProgress(result.getInt("intent_upload_service_progress"));
        } else if (resultCode == 201) {
            if (result.getBoolean("intent_upload_service_success")) {
                AddBoardCardActivity addRactBoardCardActivity = this.activity;

                // Once the flag is set, a late success result does not submit the card a second
                // time.
                if (addRactBoardCardActivity.uploadFinished) {
                    return;
                }
                String mediaFile = result.getString("intent_upload_service_media_url");
                // Throws NullPointerException if a successful result carries no media URL.
                Intrinsics.checkNotNull(mediaFile);

                addRactBoardCardActivity.submitCard(mediaFile);

            } else {
                this.activity.showToast(R.string.injury_report_media_fails);
                try {
                    this.activity.loadingHelper.dismiss();
                } catch (Exception e) {}
            }
        }
    }
}

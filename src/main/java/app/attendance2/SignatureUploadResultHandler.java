/*
 * Upload callback that passes the uploaded file's URL to the presenter's view through
 * onSignatureSaved. A missing result instead closes the progress dialog and reports
 * onSignatureUploaded(false).
 */
package app.attendance2;

import android.os.Bundle;

import app.upload.UploadResultReceiver;

// The visitor's photo is uploaded: the kiosk goes on with the visitor's signature, passing the photo's address.
public final class SignatureUploadResultHandler implements UploadResultReceiver.UploadCallback {
    public final AttendancePresenter presenter;

    @Override
    public void onUploadResult(int resultCode, Bundle resultData) {
        AttendanceView view = presenter.view;
        if (view == null) {
            return;
        }
        // resultCode is not read; the outcome depends only on whether the bundle holds the URL. On
        // success the progress dialog is not dismissed here.
        String url = resultData == null ? null : resultData.getString("intent_upload_service_media_url");
        if (url == null) {
            view.dismissProgressDialog();
            view.onSignatureUploaded(false);
            return;
        }
        view.onSignatureSaved(url);
    }

    public SignatureUploadResultHandler(AttendancePresenter presenter) {
        this.presenter = presenter;
    }
}

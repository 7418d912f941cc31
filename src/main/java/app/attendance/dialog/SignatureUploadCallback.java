/*
 * Runs after the signature image upload. It takes the id and token from the earlier login reply
 * and the uploaded image URL from the result bundle, then submits the signed report, whose reply
 * OnDutyCallback turns into an on-duty status.
 */
package app.attendance.dialog;

import android.os.Bundle;

import app.auth.ApiHelper;
import app.upload.UploadResultReceiver;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.Objects;

import retrofit2.Response;

public final class SignatureUploadCallback implements UploadResultReceiver.UploadCallback {
    public final Response<UserEntity> response;
    public final AttendanceService attendanceService;
    public final BaseActivity activity;
    public final AttendanceCallback callback;

    @Override
    public void onUploadResult(int resultCode, Bundle data) {
        String mediaUrl;
        // The login body was non-null when LoginCallback created this object. resultCode is not
        // inspected, so the report is submitted whatever the upload outcome.
        String id = response.body().getId();
        String token = response.body().getToken();
        // Without a bundle, the report goes out with a null media URL.
        if (data == null) {
            mediaUrl = null;
        } else {
            mediaUrl = data.getString("intent_upload_service_media_url");
        }
        BaseActivity activity = this.activity;
        // A null token throws before the report is sent; id is passed unchecked.
        Objects.requireNonNull(token);
        OnDutyCallback onDutyCallback = new OnDutyCallback(activity, this.callback);

        ApiHelper.INSTANCE.submitSignedReport(id, token, mediaUrl, onDutyCallback);
    }

    public SignatureUploadCallback(Response<UserEntity> response, AttendanceService attendanceService, BaseActivity activity, AttendanceCallback callback) {
        this.response = response;
        this.attendanceService = attendanceService;
        this.activity = activity;
        this.callback = callback;
    }
}

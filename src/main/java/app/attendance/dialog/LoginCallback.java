/*
 * Handles the staff PIN login reply requested by checkInWithSignature. A "logged_in" result for an
 * ordinary action reports the user as logged in under the staff_enter_pin id. For the
 * responsible-person ids it uploads the signature bitmap instead and leaves the rest to
 * SignatureUploadCallback, so the progress dialog stays open until the on-duty check. Any other
 * reply reports failure with the original id.
 */
package app.attendance.dialog;

import android.graphics.Bitmap;

import app.auth.ApiHelper;
import app.network.BaseCallback;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public final class LoginCallback extends BaseCallback<UserEntity> {
    public final AttendanceCallback callback;
    public final int resourceId;
    public final Bitmap bitmap;
    public final AttendanceService attendanceService;
    public final BaseActivity activity;

    @Override
    public void onResponse(final Call<UserEntity> call, final Response<UserEntity> response) {
        if (response.body() != null) {
            if ("logged_in".equals(response.body().getResult())) {
                // Example: resourceId staff_enter_pin gives onUserLoggedIn(staff_enter_pin, user);
                // resourceId sign_in_as_rp takes the upload branch.
                if (resourceId != R.string.responsible_person && resourceId != R.string.sign_in_as_rp) {
                    activity.dismissProgressDialog();
                    callback.onUserLoggedIn(R.string.staff_enter_pin, response.body());
                } else {
                    ApiHelper instance = ApiHelper.INSTANCE;
                    BaseActivity activity = this.activity;
                    Bitmap bitmap = this.bitmap;
                    // The bitmap is required on this branch; only SignaturePinClickListener
                    // supplies one, and a null value throws here.
                    Objects.requireNonNull(bitmap);
                    // The full login response goes along so the id and token can be read after the
                    // upload.
                    final SignatureUploadCallback uploadCallback = new SignatureUploadCallback(response, this.attendanceService, activity, this.callback);
                    instance.uploadSignatureImage(activity, bitmap, uploadCallback);
                }
                return;
            }
        }
        // A null body or any result other than "logged_in" closes the progress dialog and reports
        // failure with the original id.
        activity.dismissProgressDialog();
        callback.onCheckInFailed(resourceId);
    }

    public LoginCallback(BaseActivity activity, AttendanceCallback callback, int resourceId, Bitmap bitmap, AttendanceService attendanceService) {
        super();
        this.activity = activity;
        this.callback = callback;
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.attendanceService = attendanceService;
    }

    /**
     * The base failure handling runs first; onCheckInFailed is not called on this path.
     */
    @Override
    public void onFailure(Call<UserEntity> call, Throwable t) {
        super.onFailure(call, t);
        activity.dismissProgressDialog();
    }
}

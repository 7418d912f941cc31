/*
 * Retrofit callback for the PIN check-in request that turns the server reply into
 * AttendanceCallback events and a toast.
 */
package app.attendance.dialog;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CheckInCallback implements Callback<BaseEntity> {
    public final AttendanceCallback callback;
    public final int resourceId;
    public final BaseActivity activity;

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        // Success only when a body exists and its result is exactly "logged"; a null body or any
        // other result falls through to the failure path below.
        if (response.body() != null) {
            if ("logged".equals(response.body().getResult())) {
                // No user entity comes with this reply, so null is passed.
                callback.onUserLoggedIn(resourceId, null);
                String message = response.body().getMessage();
                Objects.requireNonNull(message);
                this.activity.showToastMessage(message);
                this.activity.dismissProgressDialog();
                return;
            }
        }
        // Failure path: report with the original action id, show the generic check-in error, then
        // close the progress dialog.
        callback.onCheckInFailed(resourceId);
        this.activity.showToast(R.string.err_attendance_staff_check_in_fails);
        this.activity.dismissProgressDialog();
    }

    public CheckInCallback(AttendanceCallback callback, int resourceId, BaseActivity activity) {
        this.callback = callback;
        this.resourceId = resourceId;
        this.activity = activity;
    }

    /**
     * Network or conversion failure is reported the same way as a rejected reply.
     */
    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        callback.onCheckInFailed(resourceId);
        this.activity.showToast(R.string.err_attendance_staff_check_in_fails);
        this.activity.dismissProgressDialog();
    }
}

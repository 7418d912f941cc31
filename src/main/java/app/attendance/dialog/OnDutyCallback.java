/*
 * Final step of the responsible-person sign-in: it reads the signed-report reply and tells the
 * AttendanceCallback whether the server now reports the person as on duty.
 */
package app.attendance.dialog;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class OnDutyCallback extends BaseCallback<BaseEntity> {
    public final BaseActivity activity;
    public final AttendanceCallback callback;

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        this.activity.dismissProgressDialog();
        AttendanceCallback attendanceCallback = this.callback;
        BaseEntity body = response.body();
        // True only for a non-null body whose result equals "now_on_duty"; a null body or any
        // other result reports false.
        attendanceCallback.onDutyStatus(body != null && body.getResult() != null && "now_on_duty".equals(body.getResult()));
    }

    public OnDutyCallback(BaseActivity activity, AttendanceCallback callback) {
        super();
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * No onDutyStatus event on failure; only the base handling and the progress dialog dismissal
     * run.
     */
    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        super.onFailure(call, t);
        this.activity.dismissProgressDialog();
    }
}

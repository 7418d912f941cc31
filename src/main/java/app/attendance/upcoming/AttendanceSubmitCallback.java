/*
 * Turns the server's answer to a non-attendance report into a toast, and closes the progress
 * dialog that the presenter's view shows while the request runs.
 */
package app.attendance.upcoming;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

import app.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class AttendanceSubmitCallback extends BaseCallback<BaseEntity> {

    public final UpcomingDaysPresenter presenter;

    public AttendanceSubmitCallback(UpcomingDaysPresenter presenter) {
        this.presenter = presenter;
    }

    // response received
    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        // A missing body gives the failure message, and a result of "not_recorded" gives the
        // already-reported message; any other result, null included, counts as success.
        final int msgRes;
        if (response.body() != null)
            msgRes = "not_recorded".equals(response.body().getResult())
                    ? R.string.err_not_attendance_already
                    : R.string.msg_not_attendance_success;
        else
            msgRes = R.string.err_not_attendance_fails;
        // Each step reads presenter.view again and is skipped when it is null, so a view detached
        // before the reply gets neither call.
        final ReportView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        final ReportView toastView = presenter.view;
        if (toastView != null) {
            toastView.showToast(msgRes);
        }
    }
}

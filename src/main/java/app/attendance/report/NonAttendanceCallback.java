/*
 * Handles the reply to a non-attendance request for AttendancePresenter. It dismisses progress and
 * shows a toast through the presenter's current view, if one is attached.
 */
package app.attendance.report;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

import app.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class NonAttendanceCallback extends BaseCallback<BaseEntity> {
    public final AttendancePresenter presenter;

    public NonAttendanceCallback(AttendancePresenter attendancePresenter) {
        this.presenter = attendancePresenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        // A transport failure dismisses progress and toasts but leaves the open dialog in place,
        // unlike a completed response.
        super.onFailure(call, t);
        AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            attendanceView.dismissProgressDialog();
        }
        AttendanceView attendanceView2 = this.presenter.view;
        if (attendanceView2 != null) {
            attendanceView2.showToast(R.string.err_not_attendance_fails);
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        // The success message is used only when the result is "nonattendance_recorded"; a null
        // body or any other result uses the failure message. On any response, progress is
        // dismissed, the toast is shown and the dialog is closed, in that order.
        BaseEntity baseEntity = response.body();
        int message;
        if (baseEntity != null) {
            if ("nonattendance_recorded".equals(baseEntity.getResult())) {
                message = R.string.msg_not_attendance_success_staff;
            } else {
                message = R.string.err_not_attendance_fails;
            }
        } else {
            message = R.string.err_not_attendance_fails;
        }
        AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            attendanceView.dismissProgressDialog();
            attendanceView.showToast(message);
            attendanceView.dismissDialog();
        }
    }
}

/*
 * Handles the reply to an attendance revert, dismissing progress and toasting the outcome on the
 * presenter's current view.
 */
package app.attendance.report;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

import app.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class RevertAttendanceCallback extends BaseCallback<BaseEntity> {
    public final AttendancePresenter presenter;

    public RevertAttendanceCallback(AttendancePresenter attendancePresenter) {
        this.presenter = attendancePresenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        super.onFailure(call, t);
        AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            attendanceView.dismissProgressDialog();
        }
        AttendanceView attendanceView2 = this.presenter.view;
        if (attendanceView2 != null) {
            // A transport failure reuses the non-attendance failure message.
            attendanceView2.showToast(R.string.err_not_attendance_fails);
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            attendanceView.dismissProgressDialog();
            BaseEntity baseEntity = response.body();
            // Only the result "attendance_reverted" counts as success; it refreshes the list and
            // returns before the failure toast. A null body or any other result shows the revert
            // failure message. Nothing happens when no view is attached.
            if ("attendance_reverted".equals(baseEntity == null ? null : baseEntity.getResult())) {
                attendanceView.showToast(R.string.msg_revert_change_attendance_success_admin);
                attendanceView.refreshList();
                return;
            }
            attendanceView.showToast(R.string.err_revert_change_attendance_fails);
        }
    }
}

/*
 * Handles the reply to a new attendance entry. The view learns whether the entry was recorded, and
 * progress is dismissed on both success and failure.
 */
package app.attendance.report;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class RecordAttendanceCallback extends BaseCallback<BaseEntity> {
    public final AttendancePresenter presenter;

    public RecordAttendanceCallback(AttendancePresenter attendancePresenter) {
        this.presenter = attendancePresenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        super.onFailure(call, t);
        AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            attendanceView.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        // Recorded is true only when the result is exactly "recorded"; a null body gives false.
        // The view is null-checked again before dismissing progress, and nothing is shown when no
        // view is attached.
        AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            BaseEntity body = response.body();
            attendanceView.showRecorded("recorded".equals(body == null ? null : body.getResult()));
        }
        AttendanceView attendanceView2 = this.presenter.view;
        if (attendanceView2 != null) {
            attendanceView2.dismissProgressDialog();
        }
    }
}

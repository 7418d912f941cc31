/*
 * A Retrofit callback that reports to the presenter's view whether the attendance update
 * succeeded; both outcomes go to onSignatureUploaded.
 */
package app.attendance2;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

// The signature of an earlier day is recorded on that day's attendance.
public final class AttendanceUpdateCallback extends BaseCallback<BaseEntity> {
    public final AttendancePresenter presenter;

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        // BaseCallback's own failure handling runs before the view is told.
        super.onFailure(call, t);
        AttendanceView view = presenter.view;
        if (view != null) {
            view.onSignatureUploaded(false);
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        BaseEntity body = response.body();
        AttendanceView view = presenter.view;
        if (view != null) {
            // A null body, as for an error status, or any other result string counts as a failure.
            view.onSignatureUploaded(body != null && "attendance_updated".equals(body.getResult()));
        }
    }

    public AttendanceUpdateCallback(AttendancePresenter presenter) {
        this.presenter = presenter;
    }
}

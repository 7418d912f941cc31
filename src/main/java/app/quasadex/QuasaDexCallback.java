/*
 * Handles the reply to an attendance request by choosing one message. A failure or an empty body
 * shows err_not_attendance_fails. A "not_recorded" result shows err_not_attendance_already, and
 * any other result shows msg_not_attendance_success. Any non-null body also calls
 * onAttendanceRecorded.
 */
package app.quasadex;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class QuasaDexCallback extends BaseCallback<BaseEntity> {
    public QuasaDexCallback(final QuasaDexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(@NonNull Call<BaseEntity> call, @NonNull Throwable t) {
        // Failure closes the dialog and shows the failure message without calling super.onFailure.
        final QuasaDexView view = presenter.getView();
        if (view != null) {
            view.dismissProgressDialog();
        }

        final QuasaDexView view2 = presenter.getView();
        if (view2 != null) {
            view2.showToast(R.string.err_not_attendance_fails);
        }
    }

    @Override
    public void onResponse(@NonNull Call<BaseEntity> call, @NonNull Response<BaseEntity> response) {
        @StringRes int messageId;
        // Example: result "not_recorded" picks err_not_attendance_already, while a null or any
        // other result picks the success message.
        if (response.body() == null) {
            messageId = R.string.err_not_attendance_fails;
        } else if (Intrinsics.areEqual(response.body().getResult(), "not_recorded")) {
            messageId = R.string.err_not_attendance_already;
        } else {
            messageId = R.string.msg_not_attendance_success;
        }

        final QuasaDexView view = presenter.getView();
        if (view != null) {
            view.dismissProgressDialog();
            view.showToast(messageId);
            // Runs for every non-null body, including "not_recorded"; all three view steps are
            // skipped when the view is null.
            if (response.body() != null) {
                view.onAttendanceRecorded();
            }
        }
    }

    public final QuasaDexPresenter presenter;
}
